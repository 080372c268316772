/*
 * Routes ad calls to one of two network helpers chosen by adType. It also turns their
 * rewarded-video outcomes into PlatformHelper's native callbacks. init must run before showVideo,
 * because each helper sets up its SDK and first load there, and both read PlatformHelper._context,
 * which is set in PlatformHelper.onCreate.
 */
package com.obnenor.helper;

public class ADHelper {


    enum ADType
    {
        Toutiao,
        Admob,
    }

    /**
     * Selects the helper for both init and showVideo; with Toutiao, every call goes to
     * CSJADHelper.
     */
    static ADType adType = ADType.Toutiao;

    public static void init(){
        switch (adType)
        {
            case Admob:
                AdmobHelper.init(PlatformHelper._context);
                break;
            case Toutiao:
                CSJADHelper.init(PlatformHelper._context);
                break;
            default:
                break;
        }
    }

    // banner
    public static void showBanner() {
        //预留
    }

    public static void destroyBanner() {
        MMCommon.log("destroyBanner");
    }

    public static void showInterstitialAD() {
    }

    // Rewarded Video AD

    public static void showVideo() {
        // A new callback is made for each show; the helper calls one of its three methods and then
        // drops its reference to it.
        CommonClass.MMVideoCallback callback = new CommonClass.MMVideoCallback() {
            @Override
            public void onFinished() {
                PlatformHelper.videoADFinished();
            }

            @Override
            public void onSkipped() {
                PlatformHelper.videoADSkipped();
            }

            @Override
            public void onFailed() {
                PlatformHelper.videoADFailed();
            }

        };

        switch (adType)
        {
            case Admob:
                AdmobHelper.showRewardedVideoAd(callback);
                break;
            case Toutiao:
                CSJADHelper.showRewardVideoAD(callback);
                break;
            default:
                break;
        }
    }
}

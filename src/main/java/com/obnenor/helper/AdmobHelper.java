/*
 * Wraps the AdMob SDK for a bottom banner, an interstitial and a rewarded video, all kept in
 * static fields tied to the Activity passed to init. init must run first: it stores the Activity,
 * initialises the SDK and starts the first rewarded-video load. The banner builds its views on
 * first show, and the interstitial is built only in initAdmobInterstitial. For rewarded video,
 * showRewardedVideoAd stores the caller's callback and onRewarded marks the view complete. The
 * close event turns that flag into onFinished or onSkipped and starts the next load.
 */
package com.obnenor.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobHelper {
    //banner
    private static Activity context;
    /**
     * Full-screen vertical container laid over the Activity content on the first banner show and
     * reused by later shows.
     */
    public static LinearLayout layout;

    private static AdView admobBanner;
    private static InterstitialAd admobInterstitial;

    // 激励视频
    private static RewardedVideoAd mRewardedVideoAd;
    /**
     * Callback of the show in progress: set by showRewardedVideoAd and cleared once an outcome is
     * reported, so a close with no pending show reports nothing.
     */
    private static CommonClass.MMVideoCallback mmVideoCallback;
    /**
     * Reset before each show and set by onRewarded; read at close to choose onFinished or
     * onSkipped.
     */
    private static boolean videoPlayFinished = false;

    public static void init(Activity ctx) {
        context = ctx;
        //初始化
        MobileAds.initialize(context, MMConfig.Admob_APPID);
        //激励视频
        initRewardedVideoAd();
    }

    // 展示admob banner
    public static void showAdmobBanner() {
        // Bottom gravity inside a layout that fills the screen places the banner at the screen's
        // bottom edge.
        if (layout == null) {
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.BOTTOM);
            context.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The AdView is created and loaded only once; later calls just make it visible again.
        if (admobBanner == null) {
            admobBanner = new AdView(context);
            admobBanner.setAdSize(AdSize.BANNER);
            admobBanner.setAdUnitId(MMConfig.Admob_BannerId);
            admobBanner.setEnabled(true);
            admobBanner.setVisibility(View.VISIBLE);
            layout.addView(admobBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBanner.loadAd(adRequest);
        }
        admobBanner.setVisibility(View.VISIBLE);
    }

    // 隐藏admob banner
    public static void removeBanner() {
        if (admobBanner != null) {
            // INVISIBLE hides the banner but keeps the loaded view, so showAdmobBanner can bring
            // it back without a new request.
            admobBanner.setVisibility(View.INVISIBLE);
        }
    }

    //admob Interstitial
    public static void initAdmobInterstitial() {
        // Each call builds a new interstitial that replaces the previous one;
        // showAdmobInterstitial returns false until this has run and a load has finished.
        admobInterstitial = new InterstitialAd(context);
        admobInterstitial.setAdUnitId(MMConfig.Admob_InterstitialId);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Reloading on close keeps an interstitial coming for the next show.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestAdmobInterstitial();
            }
        });
        requestAdmobInterstitial();
    }

    public static void requestAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    public static boolean showAdmobInterstitial() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            return true;
        } else {
            // Nothing ready, so start a load for a later call (once initAdmobInterstitial has
            // run) and tell the caller nothing was shown.
            if (admobInterstitial != null) {
                requestAdmobInterstitial();
            }
            return false;
        }
    }

    private static void initRewardedVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                MMCommon.log( "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                MMCommon.log( "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                MMCommon.log( "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                MMCommon.log( "onRewardedVideoAdClosed");
                if (mmVideoCallback != null) {
                    if (videoPlayFinished) {
                        mmVideoCallback.onFinished();
                    } else {
                        mmVideoCallback.onSkipped();
                    }
                    mmVideoCallback = null;
                }
                // Closing starts the next load so an ad can be ready for the following
                // showRewardedVideoAd.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                MMCommon.log( "onRewarded");
                // The reward grant is what makes the close path report onFinished rather than
                // onSkipped.
                videoPlayFinished = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                MMCommon.log( "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A failed load is only logged; the next failed show or the next close asks again.
                MMCommon.log( "onRewardedVideoAdFailedToLoad");
            }

        });
        loadRewardedVideoAd();
    }

    public static void showRewardedVideoAd(CommonClass.MMVideoCallback callback) {
        // Stored before the check so both branches report through the same field.
        mmVideoCallback = callback;
        if (mRewardedVideoAd.isLoaded()) {
            // Reset here because close never clears it, so a reward from an earlier show would
            // otherwise count for this one.
            videoPlayFinished = false;
            mRewardedVideoAd.show();
        } else {
            // No ad ready: start a load and report onFailed at once, since no close event will
            // come to report through.
            loadRewardedVideoAd();
            if (mmVideoCallback != null) {
                mmVideoCallback.onFailed();
                mmVideoCallback = null;
            }
        }
    }

    /**
     * Reports readiness only; it starts no load.
     */
    public static boolean hasVideo() {
        return mRewardedVideoAd.isLoaded();
    }

    private static void loadRewardedVideoAd() {
        // Called from init, from close and from a failed show; while an ad is loaded, these calls
        // request nothing.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(MMConfig.Admob_VideoId, new AdRequest.Builder().build());
        }
    }
}

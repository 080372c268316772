/*
 * Wraps the TTAdSdk ad SDK for rewarded video and holds at most one loaded ad at a time. init sets
 * up the SDK and the native loader, then initRewardVideoAD requests an ad; the load callback
 * stores it and attaches the interaction listener. showRewardVideoAD stores the caller's callback
 * and plays the held ad, or reports onFailed and requests one when none is held. On close, the
 * reward-verify flag picks onFinished or onSkipped, then the ad is dropped and the next one is
 * requested.
 */
package com.obnenor.helper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CSJADHelper {

    /**
     * Loaded ad not yet shown; null means none is ready, and initRewardVideoAD only makes a
     * request while this is null.
     */
    public static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Callback of the show in progress, cleared once onAdClose reports to it.
     */
    private static CommonClass.MMVideoCallback mmVideoCallback;
    /**
     * Reset just before show and set by onRewardVerify. At close it decides between onFinished
     * and onSkipped.
     */
    private static boolean videoPlayFinished = false;
    private static TTAdNative mTTAdNative;
    private static Activity _context;

    public static void init(Activity context){
        _context = context;
        TTAdSdk.init(_context,
                new TTAdConfig.Builder()
                        .appId(MMConfig.TTAD_APPID)
                        .appName(AppUtils.getAppName(_context))
                        .supportMultiProcess(true)//支持多进程
                        .asyncInit(true)
                        .build());
        // Uses PlatformHelper._context instead of the argument; through ADHelper.init both are the
        // same Activity.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(PlatformHelper._context);
        // Must follow the line above, since the request goes through mTTAdNative.
        initRewardVideoAD();
    }

    static void initRewardVideoAD(){
        // While an unshown ad is held, it is kept and no request is made.
        if (mttRewardVideoAd != null){
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(MMConfig.TTAD_REWARDVIDEO)
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080,1920)
                .setUserID("")//用户id,必传参数
                .setOrientation(1)
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load mttRewardVideoAd stays null, so the next showRewardVideoAD
                // reports onFailed and requests again.
                MMCommon.log("loadRewardVideoAd onError" + code + " " + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效提升视频播放的流畅度
            @Override
            public void onRewardVideoCached() {
                MMCommon.log("loadRewardVideoAd onRewardVideoCached");
            }

            //视频广告加载完成的回调，保存广告并设置播放回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                MMCommon.log("loadRewardVideoAd onRewardVideoAdLoad");
                // Set only here; a show before this callback takes the failure branch.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MMCommon.log("setRewardAdInteractionListener onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MMCommon.log("setRewardAdInteractionListener onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        MMCommon.log("setRewardAdInteractionListener onAdClose");
                        if (mmVideoCallback != null) {
                            if (videoPlayFinished) {
                                mmVideoCallback.onFinished();
                            } else {
                                mmVideoCallback.onSkipped();
                            }
                            mmVideoCallback = null;
                        }
                        // Clearing first lets the null guard in initRewardVideoAD pass, so a fresh
                        // ad is requested in place of the one just shown.
                        mttRewardVideoAd = null;
                        initRewardVideoAD();
                    }

                    @Override
                    public void onVideoComplete() {
                        MMCommon.log("setRewardAdInteractionListener onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        MMCommon.log("setRewardAdInteractionListener onVideoError");
                    }

                    /**
                     * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                        MMCommon.log("setRewardAdInteractionListener onRewardVerify");
                        // A false rewardVerify leaves the flag false, so close reports onSkipped.
                        videoPlayFinished = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        MMCommon.log("setRewardAdInteractionListener onSkippedVideo");
                    }

                });
            }
        });
    }

    public static void showRewardVideoAD(CommonClass.MMVideoCallback callback)  {
        mmVideoCallback = callback;
        if (mttRewardVideoAd != null){
            // Reset before each show so a verified reward from an earlier ad cannot mark this one
            // finished.
            videoPlayFinished = false;
            mttRewardVideoAd.showRewardVideoAd(_context);
        }else{
            // No ad held: request one and report onFailed right away instead of waiting for a
            // close.
            initRewardVideoAD();
            if (mmVideoCallback != null) {
                mmVideoCallback.onFailed();
                mmVideoCallback = null;
            }
        }
    }
}

// Stand-in for AdMob's entry point. There is no ad network to reach; every ad loads locally.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static final RewardedVideoAd sRewardedVideoAd = new RewardedVideoAd();

    /**
     * Does nothing in this stub; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    /** The single rewarded video ad of the app. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return sRewardedVideoAd;
    }
}

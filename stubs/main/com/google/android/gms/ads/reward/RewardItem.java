// Stand-in for AdMob's reward, of which nothing is read.
package com.google.android.gms.ads.reward;

/**
 * Unlike AdMob's, declares no getAmount or getType.
 */
public interface RewardItem {
}

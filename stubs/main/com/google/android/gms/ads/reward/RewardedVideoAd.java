// Stand-in for AdMob's rewarded video: a load completes on the main looper, and showing a loaded
// one opens it and plays it to its reward and close on the main looper, unless close() ends it
// first.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A class in this stub, whereas AdMob's is an interface obtained from MobileAds.
 */
public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean playing;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        playing = true;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    // An empty reward item here; the real one carries the configured amount and
                    // type.
                    listener.onRewarded(new RewardItem() {
                    });
                    close();
                }
            }
        });
    }

    /** Closes a playing ad, as the user does; before its end, there is no reward. */
    public void close() {
        if (playing) {
            playing = false;
            listener.onRewardedVideoAdClosed();
        }
    }
}

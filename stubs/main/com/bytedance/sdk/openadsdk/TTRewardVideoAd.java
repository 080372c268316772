// Stand-in for a loaded ByteDance rewarded video: showing it opens it and plays it through to its
// reward and close on the main looper, unless close() ends it first.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                            int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean playing;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here; the real SDK opens its own full-screen player from it.
     */
    public void showRewardVideoAd(Activity activity) {
        playing = true;
        listener.onAdShow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    playing = false;
                    listener.onVideoComplete();
                    // A fixed zero amount and empty name here, unlike the real SDK's configured
                    // reward.
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onAdClose();
                }
            }
        });
    }

    /** Closes a playing ad, as the user does; before its end, it is skipped with no reward. */
    public void close() {
        if (playing) {
            playing = false;
            listener.onSkippedVideo();
            listener.onAdClose();
        }
    }
}

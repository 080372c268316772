/*
 * A runnable walk-through, not a check: it asserts nothing and prints the analytics lines, the
 * video outcome and the vibration length that a short game session produces.
 */
package com.obnenor.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.obnenor.helper.PlatformHelper;
import com.obnenor.shadows.ShadowPlatformHelper;
import com.torsavik.AppLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game and makes the calls its C++ code makes, printing what comes back:
 * mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Sends Android log output, such as the ad SDK's init line, to the console.
        ShadowLog.stream = System.out;
        AppLogger.logCallback = data -> System.out.println("analytics: " + data);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        PlatformHelper.initPlatform();
        // Runs the posted work, so the ads requested by initPlatform are loaded before the video
        // is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        PlatformHelper.event("level_1");
        PlatformHelper.showVideo();
        // Plays the video through on the main looper, so results holds its outcome by the time it
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("video: " + ShadowPlatformHelper.results);

        PlatformHelper.vibrate();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("vibrated: " + shadowOf(vibrator).getMilliseconds() + " ms");
    }
}

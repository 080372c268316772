/*
 * Robolectric tests that launch AppActivity and use the calls ShadowAppLogger records to check
 * which AppLogger entry points the life cycle and PlatformHelper reach, and in what order.
 */
package com.obnenor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obnenor.helper.PlatformHelper;
import com.obnenor.shadows.ShadowAppLogger;
import com.torsavik.AppLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * calls and logCallback are static and outlive each test, so both are reset before the next
     * one.
     */
    @Before
    public void clear() {
        ShadowAppLogger.calls.clear();
        AppLogger.logCallback = null;
    }

    @Test
    public void launchReachesPlatformHelperOnCreate() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();

        assertSame(activity, PlatformHelper._context);
        // create makes exactly two library calls, setEnv with the package name and then onInit,
        // and also requests the phone-state permission.
        assertEquals(Arrays.asList("setEnv com.obnenor.game", "onInit YOUR_TORSAVIK_KEY Default"),
                ShadowAppLogger.calls);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void lifeCycleReachesTheSession() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        controller.create();
        // Drops the setEnv and onInit made by create, so only the calls of the later steps remain.
        ShadowAppLogger.calls.clear();

        controller.start().resume().pause().stop().destroy();
        // Five steps give three calls: resume gives onStart, pause gives onEnd and destroy gives
        // onExit, while start and stop add none.
        assertEquals(Arrays.asList("onStart", "onEnd", "onExit"), ShadowAppLogger.calls);
    }

    @Test
    public void eventReachesTheLibraryAndItsLogTheCallback() {
        Robolectric.buildActivity(AppActivity.class).create();
        List<String> received = new ArrayList<>();
        AppLogger.logCallback = received::add;

        PlatformHelper.event("level_1");
        assertEquals(Arrays.asList("onEvent level_1 main"), received);

        // With no callback, the event still reaches the library, as its recorded call shows, but
        // nothing is added to received.
        AppLogger.logCallback = null;
        PlatformHelper.event("level_2");
        assertEquals(1, received.size());
        assertEquals("onEvent level_2 main",
                ShadowAppLogger.calls.get(ShadowAppLogger.calls.size() - 1));
    }
}

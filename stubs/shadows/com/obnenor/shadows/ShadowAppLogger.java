// Stand-in for the native "logger" analytics library behind AppLogger: it records each call with
// its arguments and, as the library does with its log, hands it to AppLogger.log as one line.
package com.obnenor.shadows;

import android.content.Context;

import com.torsavik.AppLogger;
import com.torsavik.util.DeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppLogger.class)
public class ShadowAppLogger {
    /** The calls the library received, one line each, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    static void record(String line) {
        calls.add(line);
        AppLogger.log(line);
    }

    @Implementation
    protected static void setEnv() {
        Context context = ReflectionHelpers.getStaticField(DeviceInfo.class, "sContext");
        record("setEnv " + context.getPackageName());
    }

    @Implementation
    protected static void onInit(String appKey, String channel) {
        record("onInit " + appKey + " " + channel);
    }

    @Implementation
    protected static void onStart() {
        record("onStart");
    }

    @Implementation
    protected static void onEnd() {
        record("onEnd");
    }

    @Implementation
    protected static void onExit() {
        record("onExit");
    }

    @Implementation
    protected static void onEvent(String key, String value) {
        record("onEvent " + key + " " + value);
    }
}

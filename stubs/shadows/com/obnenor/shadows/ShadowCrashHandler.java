// Stand-in for the native "logger" library's crash reporting behind CrashHandler: it records each
// report, and doUpdate posts those not yet sent to the server in the system property
// torsavik.server, when that is set, through AppLogger.sync.
package com.obnenor.shadows;

import com.torsavik.AppLogger;
import com.torsavik.CrashHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(CrashHandler.class)
public class ShadowCrashHandler {
    private static final List<String> reports = new ArrayList<>();

    @Implementation
    protected void onError(String type, String message) {
        synchronized (reports) {
            reports.add(type + " " + message);
        }
        ShadowAppLogger.record("onError " + type + " " + message);
    }

    @Implementation
    protected void doUpdate() {
        ShadowAppLogger.record("doUpdate");
        String server = System.getProperty("torsavik.server");
        if (server == null) {
            return;
        }
        byte[] body;
        synchronized (reports) {
            body = String.join("\n", reports).getBytes(StandardCharsets.UTF_8);
            reports.clear();
        }
        AppLogger.sync(0, server, "POST", body, 10);
    }
}

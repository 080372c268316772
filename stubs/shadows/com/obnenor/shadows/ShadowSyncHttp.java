// Stand-in for the native "logger" library's side of SyncHttp: it records each finished request.
package com.obnenor.shadows;

import com.torsavik.SyncHttp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(SyncHttp.class)
public class ShadowSyncHttp {
    @Implementation
    protected static void finishedCallback(int taskIndex, int responseCode, byte[] responseBody) {
        ShadowAppLogger.record("finishedCallback " + taskIndex + " " + responseCode + " "
                + new String(responseBody, StandardCharsets.UTF_8));
    }
}

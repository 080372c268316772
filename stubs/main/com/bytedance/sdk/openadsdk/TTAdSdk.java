// Stand-in for the ByteDance ad SDK's entry point: it logs the configuration it is started with.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    /**
     * Only logs in this stub; the real SDK starts its services.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    /** Usable before init, as the permission request needs it first. */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}

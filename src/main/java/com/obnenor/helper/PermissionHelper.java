/*
 * Asks the TTAdSdk to request the permissions it needs; PlatformHelper.onCreate calls this with
 * the game Activity.
 */
package com.obnenor.helper;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class PermissionHelper {
    // 申请广告SDK所需的权限
    public static void requestPermission(Context context) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //强烈建议在应用对应的Activity中调用，避免deny后授权dialog无法弹出
        ttAdManager.requestPermissionIfNecessary(context);
    }
}

/*
 * Loads the label through the package manager, so a label given as a string resource comes back
 * resolved as text.
 */
package com.obnenor.helper;

import android.content.Context;

public class AppUtils {
    /**
     * The application's label from its manifest.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

/*
 * Debug logging switched by sShowDebug, plus a locale check that picks Chinese or English text.
 */
package com.obnenor.helper;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class MMCommon {
    static boolean sShowDebug = true;

    public static void log(String log) {
        if (sShowDebug) {
            Log.d("NLSDEBUG", "##" + log);
        }
    }

    public static boolean isChineseLanguage(Context context) {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // True only for zh-CN; for example zh-TW gives false.
        return (language.equals("zh") && country.equals("CN"));
    }

}

/*
 * init stores the application context of whatever context it is given, so the static field never
 * keeps an activity alive.
 */
package com.torsavik.util;

import android.content.Context;

/**
 * Holds the application context for the native "logger" library, which reads it when
 * AppLogger.setEnv runs.
 */
public class DeviceInfo {
	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}
}

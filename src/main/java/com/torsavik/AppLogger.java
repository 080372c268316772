/*
 * Bridges the app to a native library named "logger" that records sessions, events, user state and
 * in-app economy actions. The static block loads the library when the class is first used. Callers
 * run one of the init overloads first: each gives the Context to DeviceInfo, calls native setEnv,
 * then native onInit with the optional key and channel, and finally creates a CrashHandler without
 * installing it. log passes text on to logCallback, and sync runs a blocking HTTP request through
 * SyncHttp.
 */
package com.torsavik;

import android.content.Context;
import android.util.Log;

import com.torsavik.util.DeviceInfo;

public class AppLogger {
	private static final String BASE_URL = "http://";
	public static final int DEBUG_LEVEL_VERBOSE = 0;
	public static final int DEBUG_LEVEL_INFO = 1;
	public static final int DEBUG_LEVEL_WARN = 2;
	public static final int DEBUG_LEVEL_ERROR = 3;
	public static final int DEBUG_MODE_OFF = 0;
	public static final int DEBUG_MODE_LOGCAT = 1;
	public static final int DEBUG_MODE_LOGFILE = 2;
	public static final int DEBUG_MODE_LOGALL = 3;
	public static final String STAGE_CURRENT = "@current";
	public static final String STAGE_LAST = "@last";
	public static final String STAGE_MAX = "@max";
	public static final String STAGE_NULL = "@null";

    /**
     * Only the static initializer writes this flag. It turns false when the library cannot be
     * linked, and any native method below then throws UnsatisfiedLinkError when called.
     */
    private static boolean loadOK = true;
    static {
    	try
    	{
	        System.loadLibrary("logger");
    	} 
    	catch (UnsatisfiedLinkError e)
    	{
            // The link failure is only logged, so class loading still succeeds.
            Log.e("torsavik", "" + e);
    		loadOK = false;
    	} 
    }
	private static String LOG_TAG = "torsavik";

	/**
	 * Public and unsynchronized; log drops every message while this is null.
	 */
	public static LoggerCallback logCallback;
	
	/**
	 * Both init overloads call this first, so DeviceInfo has the Context before native setEnv
	 * runs; calling it alone skips onInit and crash handling.
	 */
	public static void setContext(Context context) {
		DeviceInfo.init(context);
	    setEnv();
	}
	
	public static void init(Context context) {
		setContext(context);
		// The no-key variant passes null for both the key and the channel to the native onInit.
		onInit(null, null);
		// setup(false) only creates the shared handler; CrashHandler.initHandler or setup(true)
		// must still be called to make it the default handler.
		CrashHandler.setup(false);
	}	
	
	public static void init(Context context, String app_key, String channel) {
		setContext(context);
		onInit(app_key, channel);
		CrashHandler.setup(false);
	}
	
	public static void log(final String data) {
		if( logCallback != null ) {
			logCallback.recv(data);
		}
	}
	
	public static void doRequest(final String url) {
	}

	// 同步http
	public static void sync(int taskIndex, String url, String method, byte data[], int timeoutSec) {
		// The method name is matched case-sensitively, and any value other than "POST" or "GET"
		// sends nothing. Seconds become milliseconds, e.g. 15 becomes 15000; a negative value
		// stays negative, so SyncHttp falls back to its default.
		if( method.equals("POST")) {
	    	SyncHttp.POST(taskIndex, url, data, timeoutSec * 1000);
	    } else if( method.equals("GET")) {
	    	SyncHttp.GET(taskIndex, url, timeoutSec * 1000);
	    }
	}
	
	private static native void onInit(String app_key, String channel);
	private static native void setEnv();
    public static native void	enableCrashReport();
    public static native void 	setDebugLog(int output_mode, int limit_level);
    public static native void	setOnline(boolean ok);
    public static native void	setSessionInterval(int seconds);
    public static native void	enableOnlineConfig();
    public static native String	getOnlineConfig(String cfgKey, String defaultVal);
    public static native void 	onStart();
    public static native void 	onEnd();
    public static native void 	onExit();
    public static native void 	clearStatus();
    public static native int	onSubStart(String key);
    public static native void	onSubEnd(String key);
    public static native void 	setStatus(String key, int val, boolean canReset);
    public static native void 	onEvent(String key, String value);
    public static native void 	setUser(String user_id, int level, String usex_tag1_val, String usex_tag2_val, String usex_tag3_val);
    public static native void 	onUse(String key, int duration, String usex_tag1_name);
    public static native void 	onBalance(String CURRENCY_1, String CURRENCY_2, int level, String usex_tag1_name);
    public static native void 	onBuy(String key, String CURRENCY_2, int level, float amount, String usex_tag1_name);
    public static native void 	onExchange(String CURRENCY_2, int level, String usex_tag1_name);
    public static native void 	onReward(String CURRENCY_2, int level, String usex_tag1_name);
    public static native void 	onCollect(String CURRENCY_2, int level, String usex_tag1_name);
    public static native void 	onShare(String key, String usex_tag1_val, String usex_tag2_val);
    public static native void 	onLevelUp(String lastLevel, String nextLevel, String usex_tag1_val, String usex_tag2_val);
    public static native void 	onPassFail(boolean result);
    public static native void	onPostSuccess();
    public static native void	onPostFailure(int type);
}

/*
 * Records uncaught Java exceptions through native code and then hands them on to the default
 * handler that was set before. setup creates one shared instance and installs it only when asked,
 * and initHandler installs it later. init saves the previous default handler before replacing it.
 */
package com.torsavik;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler = null; // 系统默认的UncaughtException处理类
   
    private boolean inited = false;
    private static CrashHandler handler;
    public static void setup(boolean setupNow) {
    	if( handler == null ) {
    		handler = new CrashHandler();
    	}
    	if( setupNow && handler != null) {
    		handler.init();
    	}
    }
    
    public static void initHandler() {
    	if( handler != null) {
    		handler.init();
    	}
    }
    
    // 初始化
    public void init() {
    	// Without this guard a second call would save this same handler as mDefaultHandler, and
    	// uncaughtException would then call itself.
    	if( inited )
    		return;
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        inited = true;
    }
   
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	if (ex != null) {
	        // The full stack trace is turned into a string and passed to native onError with type
	        // "java", then doUpdate runs, all before delegating.
	        StringWriter sw = new StringWriter();
	        PrintWriter pw = new PrintWriter(sw);
	        ex.printStackTrace(pw);
	        onError("java", sw.toString());
	        doUpdate();
		}
        //如果系统提供了默认的异常处理器，则交给系统处理
        if (mDefaultHandler != null) {
            // When no earlier handler existed, nothing more happens after the crash is recorded.
            mDefaultHandler.uncaughtException(thread, ex);
        } 
    }
    
    private void exitApp() {
    	android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    
    private native void onError(String type, String ty_msg);
    private native void doUpdate();
}

/*
 * Static bridge between the Cocos2dx game Activity and the helpers. onCreate stores the Activity,
 * caches the language check, starts AppLogger and requests ad permissions, and must run before
 * anything else here. Lifecycle hooks forward to AppLogger. initPlatform, quitGame, comment and
 * showVideo post their work onto the UI thread. The three native methods carry rewarded-video
 * outcomes back to native code.
 */
package com.obnenor.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.torsavik.AppLogger;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlatformHelper {
    /**
     * Activity shared by the ad and dialog helpers; null until onCreate.
     */
    public static Cocos2dxActivity _context;
    public static boolean _isChinese;

    public static void onCreate(Cocos2dxActivity ctx) {
        MMCommon.log("PlatformHelper onCreate");
        _context = ctx;
        _isChinese = MMCommon.isChineseLanguage(_context);
        AppLogger.init(_context, MMConfig.TORSAVIK_KEY, MMConfig.TORSAVIK_CHANNEL);

        PermissionHelper.requestPermission(_context);
    }

    public static void initPlatform() {
        // Posted so ad SDK setup runs on the UI thread whichever thread calls initPlatform.
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADHelper.init();
            }
        });
    }

    public static void onPause() {
        MMCommon.log("onPause");
        AppLogger.onEnd();
    }

    public static void onResume() {
        MMCommon.log("onResume");
        AppLogger.onStart();
    }

    public static void onDestroy() {
        MMCommon.log("onDestroy");
        AppLogger.onExit();
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    public static void quitGame() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMCommon.log("quitGame");
                DialogHelper.showQuitGameDialog();
            }
        });
    }

    public static void comment() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMCommon.log("comment");
                showappInStore(_context.getPackageName());
            }
        });
    }

    public static void showappInStore(String applicationId) {
        Uri uri = Uri.parse("market://details?id=" + applicationId);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            _context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            MMCommon.log("showappInStore " + e);
        }
    }

    public static void event(String paramName){
        // Every event is sent with the same fixed second argument.
        AppLogger.onEvent(paramName,"main");
    }

    /**
     * Posted to the UI thread. ADHelper.showVideo reports the result through the natives below.
     */
    public static void showVideo(){_context.runOnUiThread(new ShowVideoRunnable());}

    /**
     * Implemented in native code; each method of ADHelper.showVideo's callback calls one of these.
     */
    public static native void videoADFinished();
    public static native void videoADFailed();
    public static native void videoADSkipped();
}

/*
 * Passes create (with the activity itself), resume, pause and destroy on to the matching static
 * PlatformHelper methods, each after the Cocos2dx base class has handled that step; start and stop
 * are not forwarded.
 */
package com.obnenor.game;

import android.os.Bundle;

import com.obnenor.helper.PlatformHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hands its life cycle to PlatformHelper, which the game's C++ code
 * then calls.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformHelper.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformHelper.onDestroy();
    }
}

/*
 * Stores the started activity statically so the static initGameSDK, reached from the script's
 * first login, can pass it to LoginSDK, and forwards every activity result to LoginSDK after the
 * base class has handled it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android starts. The script's first LoginSDK.login() calls initGameSDK, which hands
 * this activity to LoginSDK; the sign-in screen's result is handed on to LoginSDK.
 */
public class AppActivity extends Cocos2dxActivity {
    public static boolean sdkinited = false;
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }

    public static void initGameSDK() {
        // app stays null until onCreate has run, and sdkinited is set only after LoginSDK.init
        // returns.
        LoginSDK.init(app);
        sdkinited = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginSDK.onActivityResult(requestCode, resultCode, data);
    }
}

// Stand-in for the Cocos2d-x script engine's bridge: the script it is given is written to the log,
// where a run or a test reads what reached the game script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}

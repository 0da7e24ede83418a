// Stand-in for the Huawei game service's float window: what a person would see is written to the log.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public static final String TAG = "BuoyClient";

    public void showFloatWindow() {
        Log.i(TAG, "showFloatWindow");
    }
}

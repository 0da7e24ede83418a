// Stand-in for the Huawei game service's anti-addiction callback.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}

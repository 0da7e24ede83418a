// Stand-in for the Huawei app store's update client (an app-store service: not rebuilt). The check
// hands the callback the Intent a test put in updateAnswers, in that order; with none it reports
// nothing. The dialog a person would see is written to the log.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.util.ArrayDeque;
import java.util.Queue;

public class AppUpdateClient {
    public static final String TAG = "AppUpdateClient";
    public static final Queue<Intent> updateAnswers = new ArrayDeque<>();

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent answer = updateAnswers.poll();
        if (answer != null) {
            callback.onUpdateInfo(answer);
        }
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i(TAG, "showUpdateDialog");
    }
}

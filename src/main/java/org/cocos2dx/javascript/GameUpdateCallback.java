/*
 * Receives the result of an app update check and, when it carries upgrade info, shows the update
 * dialog through the app update client. The context is held only through a weak reference, so this
 * callback does not keep it alive. onUpdateInfo logs the status and failure extras and shows the
 * dialog only if the context still exists. It ends the process when the intent reports that a
 * compulsory update was cancelled. The three store callbacks only log.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class GameUpdateCallback implements CheckUpdateCallBack{

    /**
     * get() returns null once the context has been collected; onUpdateInfo then skips the dialog.
     */
    private WeakReference<Context> mContextWeakReference;

    public static String TAG = "GameUpdateCallback";

    public  GameUpdateCallback(Context context)
    {
        mContextWeakReference = new WeakReference<Context>(context);
    }


    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null)
        {
            // -99 is the fallback when the extra is absent; the value is only logged and never
            // changes the flow.
            int rtnCode = intent.getIntExtra("status", -99);
            Log.i(TAG,"check update status is:" + rtnCode);


            int failCause = intent.getIntExtra("failcause", -99);
            String failReason = intent.getStringExtra("failreason");
            boolean compulsoryUpdateCancel = intent.getBooleanExtra("compulsoryUpdateCancel",false);
            Log.i(TAG,"rtnCode = " + failCause + "rtnMessage = " + failReason);

            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo)
            {
                Context context = mContextWeakReference.get();
                // If the context is gone, no dialog appears but the success line below is still
                // logged.
                if (context != null) {
                    ApkUpgradeInfo apkUpgradeInfo = (ApkUpgradeInfo) info;
                    apkUpgradeInfo.setDevType_(0);
                    AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(context);
                    appUpdateClient.showUpdateDialog(context, apkUpgradeInfo, false);
                }
                Log.i(TAG,"check update success and there is a new update");

            }
            Log.i(TAG,"check update isExit=" + compulsoryUpdateCancel);
            // Checked on every non-null intent, whether or not upgrade info was present, and ends
            // the whole process.
            if (compulsoryUpdateCancel) {
                System.exit(0);
            }
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        Log.i(TAG,"onMarketInstallInfo");
    }

    @Override
    public void onMarketStoreError(int i) {
        Log.i(TAG,"onMarketStoreError" );
    }

    @Override
    public void onUpdateStoreError(int i) {
        Log.i(TAG,"onUpdateStoreError");
    }


}

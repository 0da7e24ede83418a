/*
 * Starts AppActivity as the launcher would and checks the first script login from start to end.
 * launch clears the static fields and answer queues that LoginSDK and the stubs share, then builds
 * the activity from the package's launcher intent. logged reads back what LoginSDK and the stubs
 * wrote to the log, which is how a test sees what reached the script or the screen. LoginSDKTest
 * reuses both helpers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The start: Android launches AppActivity from the manifest, and the script's first login signs in. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Clears the static state a previous test left, then starts the app from its launcher intent. */
    static AppActivity launch() {
        LoginSDK.mActivity = null;
        LoginSDK.callback = null;
        LoginSDK.hasInit = false;
        AppActivity.sdkinited = false;
        // Each stub polls its queue in order, so answers an earlier test left unread would
        // otherwise be handed to this test first.
        JosAppsClient.initAnswers.clear();
        JosAppsClient.antiAddictionCallback = null;
        AccountAuthService.silentSignInAnswers.clear();
        PlayersClient.gamePlayerAnswers.clear();
        AppUpdateClient.updateAnswers.clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest makes AppActivity the launcher entry. getLaunchIntentForPackage
        // gives null when no launcher activity is declared, so the test would then fail here with
        // a NullPointerException.
        assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has already stored the activity
        // before any login is made.
        return Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
    }

    /** The messages logged under a tag, such as the scripts that reached the game. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Entries come back in the order they were logged, which the tests' list comparisons
            // depend on.
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void firstLoginStartsTheSdkAndAnswersTheScriptWithTheOpenId() {
        AppActivity activity = launch();
        // One success is queued for each of init, silent sign-in and the player lookup. A step
        // whose queue is empty never calls back, so the login would stop there.
        JosAppsClient.initAnswers.add(Task.<Void>succeeded(null));
        AccountAuthService.silentSignInAnswers.add(Task.succeeded(new AuthAccount("Ann")));
        PlayersClient.gamePlayerAnswers.add(Task.succeeded(new Player("Ann", "u-1", "p-1")));

        // initGameSDK is not called first, so the test expects login itself to start the SDK and
        // hand it the activity.
        LoginSDK.login();

        assertSame(activity, LoginSDK.mActivity);
        assertTrue(AppActivity.sdkinited);
        assertTrue(LoginSDK.hasInit);
        assertTrue(logged(LoginSDK.TAG).contains("init success"));
        assertEquals(List.of("showFloatWindow"), logged(BuoyClient.TAG));
        assertNotNull(LoginSDK.callback);
        // The script receives the player's openId "p-1", not the display name or the unionId.
        assertEquals(List.of("window.NativeHelper.HuaWeiLoginCallback(\"p-1\")"), logged(Cocos2dxJavascriptJavaBridge.TAG));
    }
}

/*
 * Drives LoginSDK through the script's entry points after each test has queued the stubs' answers,
 * then reads the script calls the bridge logged. start relaunches the app through
 * AppActivityTest.launch, so each test begins with cleared static state and empty queues. The
 * tests cover a failing init, the fallback from silent sign-in to the sign-in screen and the
 * parsing of its result, init restarts after a failed player lookup, the anti-addiction exit and
 * the update check.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The script's calls into LoginSDK after the app has started, with the services' answers set here. */
@RunWith(RobolectricTestRunner.class)
public class LoginSDKTest {
    /**
     * The script call expected once the player with openId "p-1" is signed in.
     */
    private static final String LOGIN_P1 = "window.NativeHelper.HuaWeiLoginCallback(\"p-1\")";

    private AppActivity activity;

    @Before
    public void start() {
        activity = AppActivityTest.launch();
    }

    private static List<String> scripts() {
        return logged(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static Intent signInResult(String json) {
        // Wraps a JSON string as the extra LoginSDK is expected to read from the sign-in screen's
        // result. The tests also pass empty and malformed strings through it.
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    @Test
    public void initNetworkErrorTellsTheScriptAndSignsNobodyIn() {
        // With init failing with 7002, the test expects hasInit to stay false and networkError to
        // be the only script call, so no login callback is sent.
        JosAppsClient.initAnswers.add(Task.<Void>failed(new ApiException(7002)));
        AccountAuthService.silentSignInAnswers.add(Task.succeeded(new AuthAccount("Ann")));
        PlayersClient.gamePlayerAnswers.add(Task.succeeded(new Player("Ann", "u-1", "p-1")));

        LoginSDK.login();

        assertFalse(LoginSDK.hasInit);
        assertEquals(List.of("window.NativeHelper.networkError()"), scripts());
    }

    @Test
    public void initFailingWith907135003IsStartedAgainAndSignsIn() {
        // Two init answers are queued because a failure with 907135003 is expected to start init
        // again. The second answer succeeds and the login completes with "p-1".
        JosAppsClient.initAnswers.add(Task.<Void>failed(new ApiException(907135003)));
        JosAppsClient.initAnswers.add(Task.<Void>succeeded(null));
        AccountAuthService.silentSignInAnswers.add(Task.succeeded(new AuthAccount("Ann")));
        PlayersClient.gamePlayerAnswers.add(Task.succeeded(new Player("Ann", "u-1", "p-1")));

        LoginSDK.login();

        assertTrue(LoginSDK.hasInit);
        assertEquals(List.of(LOGIN_P1), scripts());
    }

    @Test
    public void refusedSilentSignInOpensTheSignInScreenWhoseParsedResultReachesTheScript() {
        JosAppsClient.initAnswers.add(Task.<Void>succeeded(null));
        // Silent sign-in fails with 2001, so the test expects the sign-in screen to be started for
        // a result under SIGN_IN_INTENT.
        AccountAuthService.silentSignInAnswers.add(Task.<AuthAccount>failed(new ApiException(2001)));
        PlayersClient.gamePlayerAnswers.add(Task.succeeded(new Player("Ann", "u-1", "p-1")));
        LoginSDK.login();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(LoginSDK.SIGN_IN_INTENT, started.requestCode);
        Intent screen = started.intent;

        // receiveResult answers with the request code of the screen that was started. None of
        // these first four results may reach the script: no data, an empty string, unparsable
        // JSON, and a valid result that callOnActivityResult delivers under request code 1.
        shadow.receiveResult(screen, Activity.RESULT_OK, null);
        shadow.receiveResult(screen, Activity.RESULT_OK, signInResult(""));
        shadow.receiveResult(screen, Activity.RESULT_OK, signInResult("{status"));
        shadow.callOnActivityResult(1, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":0}}"));
        assertEquals(List.of(), scripts());

        // A parsed status of 2012 is expected to send an empty openId to the script. Status 0 ends
        // with the queued player's "p-1", and the list checks that order.
        shadow.receiveResult(screen, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":2012}}"));
        shadow.receiveResult(screen, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":0}}"));
        assertEquals(List.of("window.NativeHelper.HuaWeiLoginCallback(\"\")", LOGIN_P1), scripts());
    }

    @Test
    public void gamePlayerFailureStartsInitAgainOnlyFor7400And7018() {
        // Four init and sign-in answers cover the first login and up to three restarts. Only three
        // player answers are queued, so any further lookup would never answer.
        for (int i = 0; i < 4; i++) {
            JosAppsClient.initAnswers.add(Task.<Void>succeeded(null));
            AccountAuthService.silentSignInAnswers.add(Task.succeeded(new AuthAccount("Ann")));
        }
        PlayersClient.gamePlayerAnswers.add(Task.<Player>failed(new ApiException(7400)));
        PlayersClient.gamePlayerAnswers.add(Task.<Player>failed(new ApiException(7018)));
        PlayersClient.gamePlayerAnswers.add(Task.<Player>failed(new ApiException(7001)));

        LoginSDK.login();

        // Three "init success" entries mean init ran once for the first login and once after each
        // of 7400 and 7018, but not after 7001. No failed lookup reaches the script.
        assertEquals(List.of("init success", "init success", "init success"),
                logged(LoginSDK.TAG).stream().filter("init success"::equals).toList());
        assertEquals(List.of(), scripts());
    }

    @Test
    public void antiAddictionExitAsksTheScriptToSaveAndExit() {
        JosAppsClient.initAnswers.add(Task.<Void>succeeded(null));
        LoginSDK.login();

        // The JosAppsClient stub kept the callback that LoginSDK gave to init. Calling onExit here
        // plays the part of the game service.
        JosAppsClient.antiAddictionCallback.onExit();

        assertEquals(List.of("window.NativeHelper.saveAndExit()"), scripts());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewVersion() {
        // Called directly, so LoginSDK holds the activity without any login being made.
        AppActivity.initGameSDK();
        // The first answer has status 7 and upgrade info, and is expected to show the dialog. The
        // second has status 3, which GameUpdateCallback only logs, so the two checks together show
        // exactly one dialog.
        AppUpdateClient.updateAnswers.add(new Intent().putExtra("status", 7)
                .putExtra("updatesdk_update_info", new ApkUpgradeInfo()));
        AppUpdateClient.updateAnswers.add(new Intent().putExtra("status", 3));

        LoginSDK.checkUpdate();
        LoginSDK.checkUpdate();

        assertEquals(List.of("showUpdateDialog"), logged(AppUpdateClient.TAG));
        assertTrue(logged(GameUpdateCallback.TAG).contains("check update status is:3"));
    }
}

/*
 * Drives game-service startup and sign-in from static state shared by all its callbacks, and hands
 * results back to the JavaScript layer. init(Activity) must set mActivity before any other call.
 * init() starts the SDK; on success it sets hasInit, shows the floating window, checks for updates
 * and calls rlogin, while some failure codes exit, report a network error to JS or retry. rlogin
 * first tries a silent sign-in and on failure launches the interactive sign-in activity, whose
 * result returns through onActivityResult. Both sign-in paths end in getGamePlayer, which passes
 * the player's openId to JS.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class LoginSDK {
    public static String TAG = "LoginSDK";
    /**
     * Used by every method and listener here and cast to Cocos2dxActivity wherever a result goes
     * to JS, so it must be that subclass.
     */
    public static Activity mActivity;
    /**
     * A static strong reference to the latest update callback; each checkUpdate call replaces it.
     */
    public static GameUpdateCallback callback;
    /**
     * Set only in init's success listener and never reset; rlogin reads it to choose between
     * initializing and signing in.
     */
    public static boolean hasInit = false;

    /**
     * Results arrive in GameUpdateCallback.onUpdateInfo, which may show a dialog or end the
     * process.
     */
    public static void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        callback = new GameUpdateCallback(mActivity);
        client.checkAppUpdate(mActivity, callback);
    }
    public static void  init() {
        // The JS call is posted with runOnGLThread so the script runs on the engine's GL thread
        // and not on the SDK's callback thread.
        AntiAddictionCallback antiAddictionCallback = new AntiAddictionCallback()
        {

            @Override
            public void onExit() {
                ((Cocos2dxActivity) mActivity).runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.NativeHelper.saveAndExit()");
                            }
                        }
                );

            }
        };

        JosAppsClient client = JosApps.getJosAppsClient(mActivity);
        ResourceLoaderUtil.setmContext(mActivity);
        Task<Void> initTask = client.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, antiAddictionCallback));
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e(TAG,"init success");
                hasInit = true;
                Games.getBuoyClient(mActivity).showFloatWindow();
                // Both calls run only after a successful init; because hasInit is already true,
                // rlogin goes straight to silent sign-in.
                checkUpdate();
                rlogin();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not ApiException, and status codes not handled below, are
                // ignored, so no sign-in is attempted.
                if (e instanceof ApiException) {
                    int result = ((ApiException) e).getStatusCode();
                    if (result == 7401) {
                        Log.i(TAG,"has reject the protocol");
                        System.exit(0);
                    }
                    else if (result == 7002) { //初始化失败
                        Log.i(TAG,"Network error");
                        ((Cocos2dxActivity) mActivity).runOnGLThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.NativeHelper.networkError()");
                                    }
                                }
                        );
                    }
                    else if (result == 907135003) {
                        Log.e(TAG, "init statusCode=" + result);
                        // Runs the whole initialization again with the same activity, so a later
                        // success still triggers the update check and sign-in.
                        LoginSDK.init();
                    }
                }
            }});
    }
    /**
     * Parameters for the interactive sign-in screen, built on the game default request and asking
     * for an authorization code.
     */
    public static AccountAuthParams getHuaweiIdParamsNormal() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .setAuthorizationCode()
                .createParams();
    }
    /**
     * Parameters for silent sign-in; unlike the normal ones they start from an empty helper and
     * request the ID along with the authorization code.
     */
    public static AccountAuthParams getHuaweiIdParamsSilent() {
        return new AccountAuthParamsHelper()
                .setId()
                .setAuthorizationCode()
                .createParams();
    }
    /**
     * Links the startActivityForResult call in rlogin to onActivityResult; sign-in results reach
     * this class only if the host passes them to that method.
     */
    public static int SIGN_IN_INTENT = 8878;
    /**
     * Null data or an empty result string returns without notifying JS, while a non-zero status
     * sends JS an empty openId.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SIGN_IN_INTENT == requestCode) {
            // When login succeeds, obtain the signed-in account information.
            if (data == null) {
                Log.e(TAG, "signIn intent is null");
                return;
            }
            String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            if (TextUtils.isEmpty(jsonSignInResult)) {
                Log.e(TAG, "SignIn result is empty");
                return;
            }
            try {
                AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                // On success the openId is fetched through getGamePlayer, not read from this
                // result.
                if (0 == signInResult.getStatus().getStatusCode()) {
                    Log.e(TAG, "Sign in success.");
                    Log.e(TAG, "Sign in result: " + signInResult.toJson());
                    getGamePlayer();
                } else {
                    Log.e(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
                    ((Cocos2dxActivity) mActivity).runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("window.NativeHelper.HuaWeiLoginCallback(\"\")");
                                }
                            }
                    );
                }
            } catch (JSONException e) {
                // A parse failure is only logged, and JS gets no callback.
                Log.e(TAG, "Failed to convert json from signInResult.");
            }
        } else {
            Log.e(TAG, "unknown requestCode in onActivityResult");
        }
    }

    /**
     * Must be called before anything else, because every other method uses mActivity.
     */
    public static void init(Activity activity) {
        mActivity = activity;
    }
    public static void getGamePlayer() {
        Task<Player> playerTask = Games.getPlayersClient(mActivity).getGamePlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player gamePlayer) {
                //获取用户信息成功
                gamePlayer.getDisplayName();
                gamePlayer.getUnionId();
                // The openId is placed inside a double-quoted JS string literal; for example,
                // openId abc becomes HuaWeiLoginCallback("abc").
                String openId = gamePlayer.getOpenId();
                ((Cocos2dxActivity) mActivity).runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.NativeHelper.HuaWeiLoginCallback(\"" + openId + "\")");
                            }
                        }
                );
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //获取用户信息失败
                if (e instanceof ApiException) {
                    int result = ((ApiException) e).getStatusCode();
                    // For these two codes the full init runs again, which on success repeats the
                    // update check and rlogin; all other failures are dropped.
                    if (7400 ==  result || 7018 ==  result) {
                        init();
                    }
                }
            }
        });
    }
    public static void rlogin() {
        // Until init has succeeded, this only starts init, whose success listener calls rlogin
        // again; that call then reaches the silent sign-in.
        if (!hasInit) {
            init();
        }
        else {
            Task<AuthAccount> task = AccountAuthManager.getService(mActivity, getHuaweiIdParamsSilent()).silentSignIn();
            task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                @Override
                public void onSuccess(AuthAccount authAccount) {
                    Log.e(TAG, "Authentication succeeded.");
                    Log.e(TAG, "display:" + authAccount.getDisplayName());
                    getGamePlayer();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Any ApiException falls back to the interactive sign-in activity, whose
                    // result comes back to onActivityResult under SIGN_IN_INTENT.
                    if (e instanceof ApiException) {
                        Log.e(TAG, "signIn failed:" + ((ApiException) e).getStatusCode());
                        Log.e(TAG, "start getSignInIntent");
                        AccountAuthService service = AccountAuthManager.getService(mActivity, getHuaweiIdParamsNormal());
                        Intent intent = service.getSignInIntent();
                        mActivity.startActivityForResult(intent, SIGN_IN_INTENT);
                    }
                }
            });
        }
    }
    public static void login() {
        // Both branches end in rlogin; only the first calls AppActivity.initGameSDK before it.
        if (!AppActivity.sdkinited) {
            AppActivity.initGameSDK();
            rlogin();
        }
        else {
            rlogin();
        }
    }
}

// Stand-in for the Huawei account kit's sign-in service (a sign-in service: not rebuilt).
// silentSignIn answers with what a test put in silentSignInAnswers, in that order; with none it never
// answers. getSignInIntent names the sign-in screen, which this stand-in does not hold.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.ArrayDeque;
import java.util.Queue;

public class AccountAuthService {
    private static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final Queue<Task<AuthAccount>> silentSignInAnswers = new ArrayDeque<>();

    public Task<AuthAccount> silentSignIn() {
        return Task.next(silentSignInAnswers);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}

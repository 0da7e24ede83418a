// Stand-in for the Huawei game service's init client (a sign-in and game service: not rebuilt).
// init answers with what a test put in initAnswers, in that order, and keeps the anti-addiction
// callback where the service would call onExit.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

public class JosAppsClient {
    public static final Queue<Task<Void>> initAnswers = new ArrayDeque<>();
    public static AntiAddictionCallback antiAddictionCallback;

    public Task<Void> init(AppParams appParams) {
        antiAddictionCallback = appParams.getAntiAddictionCallback();
        return Task.next(initAnswers);
    }
}

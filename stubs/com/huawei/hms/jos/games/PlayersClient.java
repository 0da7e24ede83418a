// Stand-in for the Huawei game service's players client: getGamePlayer answers with what a test put
// in gamePlayerAnswers, in that order; with none it never answers.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

import java.util.ArrayDeque;
import java.util.Queue;

public class PlayersClient {
    public static final Queue<Task<Player>> gamePlayerAnswers = new ArrayDeque<>();

    public Task<Player> getGamePlayer() {
        return Task.next(gamePlayerAnswers);
    }
}

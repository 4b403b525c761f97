// Stand-in for Google Play Games Services' PlayersClient: returns the player set by PlayGames.signIn().
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        TaskCompletionSource<Player> source = new TaskCompletionSource<>();
        Player player = PlayGames.player;
        if (player != null) {
            source.setResult(player);
        } else {
            // 4 = sign-in required.
            source.setException(new ApiException(new Status(4)));
        }
        return source.getTask();
    }
}

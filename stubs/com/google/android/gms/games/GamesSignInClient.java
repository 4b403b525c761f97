// Stand-in for Google Play Games Services' GamesSignInClient: answers from the state set by PlayGames.signIn().
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        TaskCompletionSource<AuthenticationResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthenticationResult(PlayGames.player != null));
        return source.getTask();
    }

    // The sign-in screen: the player on the device (PlayGames.addAccount) signs in; with none, it stays signed out.
    public Task<AuthenticationResult> signIn() {
        if (PlayGames.player == null && PlayGames.account != null) {
            PlayGames.signIn(PlayGames.account, PlayGames.accountAuthCode);
            PlayGames.account = null;
        }
        return isAuthenticated();
    }

    /**
     * forceRefreshToken is ignored, and the stored code is returned on every call.
     */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        System.out.println("GamesSignInClient.requestServerSideAccess " + serverClientId);
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (PlayGames.player != null && PlayGames.serverAuthCode != null) {
            source.setResult(PlayGames.serverAuthCode);
        } else {
            // 4 = sign-in required.
            source.setException(new ApiException(new Status(4)));
        }
        return source.getTask();
    }
}

// Stand-in for Google Play Games Services' PlayGames entry point: no Play Games app here;
// the signed-in player and server auth code are set by the driver via signIn().
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    static Player player;
    static String serverAuthCode;
    static Player account;
    static String accountAuthCode;
    private static final SnapshotsClient SNAPSHOTS = new SnapshotsClient();

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        // The activity is ignored in this stub; every caller shares one in-memory snapshot store.
        return SNAPSHOTS;
    }

    // Driver hook: a null player means signed out; a null code makes server access fail.
    public static void signIn(Player player, String serverAuthCode) {
        PlayGames.player = player;
        PlayGames.serverAuthCode = serverAuthCode;
    }

    // Driver hook: a player on the device who is not yet signed in; the game's sign-in signs them in.
    public static void addAccount(Player player, String serverAuthCode) {
        account = player;
        accountAuthCode = serverAuthCode;
    }
}

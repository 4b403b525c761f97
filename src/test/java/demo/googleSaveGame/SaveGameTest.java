/*
 * Checks the saved-game flow. WriteSavedGame commits only when signed in. It opens files through
 * the shared SnapshotCoordinator, so a write waits while another holder has the file open. On a
 * conflict it starts SelectSnapshotActivity instead of writing. Each test starts signed out, with
 * a fresh MainActivity and no armed conflict, and signs out again afterwards. Saves are found by
 * content: fileHolding parses each stored snapshot as JSON and matches its "data" field.
 */
package demo.googleSaveGame;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

import demo.GooglePlay;
import demo.JSBridge;
import demo.MainActivity;
import demo.Printed;

@RunWith(RobolectricTestRunner.class)
public class SaveGameTest {

    /**
     * Prefix of the printed line each snapshot commit writes; no matching lines means nothing was
     * committed.
     */
    private static final String COMMIT = "SnapshotsClient.commitAndClose";

    @Rule
    public Printed printed = new Printed();

    private MainActivity activity;
    private SnapshotsClient client;
    /**
     * The coordinator is a shared singleton, so a file left open by one test would still count as
     * open in the next.
     */
    private final SnapshotCoordinator coordinator = SnapshotCoordinator.instance;

    @Before
    public void openTheGameScreen() {
        // Signing out before building the activity means the screen starts with no player and the
        // login flag false.
        signOut();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        client = PlayGames.getSnapshotsClient(activity);
        // A conflict armed by an earlier test would otherwise hit this test's first open.
        client.conflictOnNextOpen = null;
    }

    @After
    public void signOut() {
        // Both the Play Games player and GooglePlay's own login flag are reset, since either one
        // left set would carry a sign-in into the next test.
        PlayGames.signIn(null, null);
        GooglePlay.instance().isLoginSuccess = false;
    }

    private void signIn() {
        // A Play Games player is signed in first so that JSBridge.Login then finds it; the first
        // test shows Login alone does not enable saving.
        PlayGames.signIn(new Player("p24", "Ann"), "code");
        JSBridge.Login();
    }

    /**
     * Returns the name of the saved file whose JSON "data" field equals data, or null when none
     * does.
     */
    private String fileHolding(String data) {
        for (Map.Entry<String, byte[]> file : client.savedGames().entrySet()) {
            try {
                // Stored bytes that are not JSON, or that lack "data", throw JSONException and are
                // skipped rather than failing the search.
                if (data.equals(new JSONObject(new String(file.getValue(), UTF_8)).getString("data"))) {
                    return file.getKey();
                }
            } catch (JSONException notASave) {
            }
        }
        return null;
    }

    @Test
    public void writeSavedGameSavesThroughTheCoordinatorOnlyWhenSignedIn() throws Exception {
        // Login with no Play Games player does not count as signed in, so this write must commit
        // nothing.
        JSBridge.Login();
        GooglePlaySaveGame.instance().WriteSavedGame("{\"level\":0}", "2024-05-01 09:00");
        assertTrue(printed.lines(COMMIT).isEmpty());

        signIn();
        GooglePlaySaveGame.instance().WriteSavedGame("{\"level\":1}", "2024-05-01 10:00");
        String file = fileHolding("{\"level\":1}");
        assertNotNull(file);
        // The write closes its file once it has committed, so waiting on it completes at once.
        assertTrue(coordinator.waitForClosed(file).isSuccessful());

        // Holding the file open here makes the next write queue behind this holder.
        coordinator.open(client, file, true);
        GooglePlaySaveGame.instance().WriteSavedGame("{\"level\":2}", "2024-05-01 11:00");
        // Until setClosed runs, the file still holds level 1: the write is waiting, not lost.
        assertEquals(file, fileHolding("{\"level\":1}"));
        // Closing releases the queued write, which then commits level 2 and its dateTime into the
        // same file.
        coordinator.setClosed(file);
        assertEquals(file, fileHolding("{\"level\":2}"));
        JSONObject saved = new JSONObject(new String(client.savedGames().get(file), UTF_8));
        assertEquals("2024-05-01 11:00", saved.getString("dateTime"));
        assertTrue(coordinator.waitForClosed(file).isSuccessful());
    }

    @Test
    public void showSavedGamesUIStartsThePlayGamesPickerForResult() {
        signIn();
        GooglePlaySaveGame.instance().ShowSavedGamesUI();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("playgames.SELECT_SNAPSHOT", started.intent.getAction());
        assertEquals(GooglePlaySaveGame.RC_SAVED_GAMES, started.requestCode);
    }

    @Test
    public void aConflictingOpenStartsSelectSnapshotActivityAndWritesNothing() {
        signIn();
        GooglePlaySaveGame.instance().WriteSavedGame("{\"level\":3}", "2024-05-02 10:00");
        String file = fileHolding("{\"level\":3}");
        assertNotNull(file);
        printed.clear();
        // Arms one conflict, so the next snapshot open reports a conflicting version holding these
        // bytes.
        client.conflictOnNextOpen = "{}".getBytes(UTF_8);
        GooglePlaySaveGame.instance().WriteSavedGame("{\"level\":4}", "2024-05-02 11:00");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectSnapshotActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(GooglePlaySaveGame.RC_SAVE_SNAPSHOT, started.requestCode);
        // On a conflict the player is asked to choose, so nothing is committed and the old save
        // stays.
        assertTrue(printed.lines(COMMIT).isEmpty());
        assertEquals(file, fileHolding("{\"level\":3}"));
        // The conflicted open must still leave the file closed for later writers.
        assertTrue(coordinator.waitForClosed(file).isSuccessful());
    }

    @Test
    public void waitForClosedWaitsOnlyForAnOpenFileUntilItIsClosed() {
        // A signed-in player is needed for open to succeed; aFailedOpenLeavesTheFileClosed shows
        // the signed-out case.
        PlayGames.signIn(new Player("p24", "Ann"), null);
        coordinator.open(client, "SaveGameTest.open", true);
        // A file that was never opened counts as closed, so waiting on it completes at once.
        assertTrue(coordinator.waitForClosed("SaveGameTest.other").isSuccessful());
        Task<Result> first = coordinator.waitForClosed("SaveGameTest.open");
        Task<Result> second = coordinator.waitForClosed("SaveGameTest.open");
        assertFalse(first.isComplete());
        assertFalse(second.isComplete());

        // One setClosed completes every waiter on that name, and later waits on it also return
        // complete.
        coordinator.setClosed("SaveGameTest.open");
        assertTrue(first.isSuccessful());
        assertTrue(second.isSuccessful());
        assertTrue(coordinator.waitForClosed("SaveGameTest.open").isSuccessful());
    }

    @Test
    public void aFailedOpenLeavesTheFileClosed() {
        // Signed out, so the open fails; a failed open must not mark the file open, or every later
        // wait on it would never complete.
        assertFalse(coordinator.open(client, "SaveGameTest.byName", true).isSuccessful());
        assertTrue(coordinator.waitForClosed("SaveGameTest.byName").isSuccessful());

        // The metadata overload is checked the same way, keyed by the metadata's name.
        SnapshotMetadata metadata = new SnapshotMetadata("SaveGameTest.byMetadata", null);
        assertFalse(coordinator.open(client, metadata).isSuccessful());
        assertTrue(coordinator.waitForClosed("SaveGameTest.byMetadata").isSuccessful());
    }
}

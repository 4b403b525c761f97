package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completes saveSnapshot's open: the save is written into the opened snapshot. On a conflict
 * processOpenDataOrConflict returns null and has started the picker, so nothing is written yet.
 */
class WriteSnapshotListener(private val game: GooglePlaySaveGame) : OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {

    override fun onComplete(task: Task<SnapshotsClient.DataOrConflict<Snapshot>>) {
        if (task.isSuccessful) {
            val snapshot = game.processOpenDataOrConflict(GooglePlaySaveGame.RC_SAVE_SNAPSHOT, task.result, 0)
            if (snapshot != null) {
                game.writeSnapshot(snapshot)
            }
        }
    }
}

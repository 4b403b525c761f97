package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Resolves a save conflict with the snapshot reopened from the picked metadata, for at most
 * MAX_SNAPSHOT_RESOLVE_RETRIES rounds; SnapshotCompleteListener takes the outcome.
 */
class SnapshotRetryCallback(
    val game: GooglePlaySaveGame,
    val conflictId: String,
    val requestCode: Int,
    val retryCount: Int
) : Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<SnapshotsClient.DataOrConflict<Snapshot>>> {

    override fun then(task: Task<SnapshotsClient.DataOrConflict<Snapshot>>): Task<SnapshotsClient.DataOrConflict<Snapshot>> {
        if (retryCount >= GooglePlaySaveGame.MAX_SNAPSHOT_RESOLVE_RETRIES) {
            throw IllegalStateException("Snapshot conflict not resolved after $retryCount tries")
        }
        return game.mSnapshotsClient!!.resolveConflict(conflictId, task.result.data)
            .addOnCompleteListener(SnapshotCompleteListener(this))
    }
}

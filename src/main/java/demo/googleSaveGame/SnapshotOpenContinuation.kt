/*
 * Chains a snapshot open onto an earlier task. When that task finishes, SnapshotCoordinator opens
 * the snapshot either from the stored metadata or from the stored filename. An OpenFailureListener
 * is attached so that failures are reported with a matching message.
 */
package demo.googleSaveGame

import com.google.android.gms.common.api.Result
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class SnapshotOpenContinuation(
    val game: GooglePlaySaveGame,
    val useMetadata: Boolean,
    val snapshotMetadata: SnapshotMetadata?,
    val filename: String?
) : Continuation<Result?, Task<SnapshotsClient.DataOrConflict<Snapshot>>> {

    @Throws(Exception::class)
    override fun then(continuationTask: Task<Result?>): Task<SnapshotsClient.DataOrConflict<Snapshot>> {
        // The incoming task's result is never read; useMetadata alone decides the path, so
        // snapshotMetadata or filename must be set to match it.
        return if (useMetadata) {
            SnapshotCoordinator.instance.open(game.mSnapshotsClient, snapshotMetadata)
        } else {
            SnapshotCoordinator.instance.open(game.mSnapshotsClient, filename, true)
        }.addOnFailureListener(OpenFailureListener(this))
    }
}

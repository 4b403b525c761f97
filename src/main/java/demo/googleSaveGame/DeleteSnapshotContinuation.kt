/*
 * Used as a step chained after a Void task: it asks the SnapshotsClient to delete the snapshot
 * described by the held metadata. It passes itself to a DeleteSnapshotListener, which marks the
 * filename closed on the coordinator when the delete completes.
 */
package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Deletes the snapshot once the previous task has completed
internal class DeleteSnapshotContinuation(
    val coordinator: SnapshotCoordinator,
    val snapshotsClient: SnapshotsClient,
    val snapshotMetadata: SnapshotMetadata,
    val filename: String
) : Continuation<Void?, Any?> {
    override fun then(task: Task<Void?>): Any? {
        return this.deleteThen(task)
    }

    /**
     * addOnCompleteListener returns the delete task itself, whose String result the chain
     * receives.
     */
    fun deleteThen(task: Task<Void?>): Task<String> {
        return this.snapshotsClient
            .delete(this.snapshotMetadata)
            .addOnCompleteListener(DeleteSnapshotListener(this))
    }
}

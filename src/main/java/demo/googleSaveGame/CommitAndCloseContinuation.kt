/*
 * Used as a step chained after a Void task: it asks the SnapshotsClient to commit the held
 * snapshot with its metadata change. It attaches a CloseSnapshotListener built from the
 * coordinator and filename to that commit task. The commit task is handed back as the
 * continuation's result.
 */
package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Commits and closes the snapshot once the previous task has completed
internal class CommitAndCloseContinuation(
    val coordinator: SnapshotCoordinator,
    val snapshotsClient: SnapshotsClient,
    val snapshot: Snapshot,
    val snapshotMetadataChange: SnapshotMetadataChange,
    val filename: String
) : Continuation<Void?, Any?> {
    /**
     * Delegates to commitThen so the typed Task<SnapshotMetadata> is what the chain receives.
     */
    override fun then(task: Task<Void?>): Any? {
        return this.commitThen(task)
    }

    /**
     * addOnCompleteListener returns the same commit task, so the caller can still chain on the
     * committed metadata.
     */
    fun commitThen(task: Task<Void?>): Task<SnapshotMetadata> {
        return this.snapshotsClient
            .commitAndClose(this.snapshot, this.snapshotMetadataChange)
            .addOnCompleteListener(CloseSnapshotListener(this.coordinator, this.filename))
    }
}

/*
 * Opens a saved-game snapshot from its metadata once a preceding task completes, and attaches the
 * coordinator's open listener for the filename.
 */
package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal class OpenMetadataContinuation(
    private val coordinator: SnapshotCoordinator,
    private val snapshotsClient: SnapshotsClient,
    private val snapshotMetadata: SnapshotMetadata,
    private val filename: String
) : Continuation<Void?, Any?> {

    /**
     * The preceding task's result is never read; the returned open task already carries the
     * listener.
     */
    override fun then(task: Task<Void?>): Any {
        return snapshotsClient.open(snapshotMetadata)
            .addOnCompleteListener(coordinator.createOpenListener(filename))
    }
}

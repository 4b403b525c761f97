/*
 * Once a preceding task completes, opens a snapshot from its metadata under a caller-chosen
 * conflict policy. The outcome goes to the coordinator's open listener, keyed by filename.
 */
package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Opens the snapshot from its metadata with the given conflict resolution policy.
internal class OpenMetadataWithPolicyContinuation(
    private val coordinator: SnapshotCoordinator,
    private val snapshotsClient: SnapshotsClient,
    private val snapshotMetadata: SnapshotMetadata,
    private val conflictPolicy: Int,
    private val filename: String
) : Continuation<Void?, Any?> {

    /**
     * The conflict policy is passed to the client unchanged, with no range check here.
     */
    override fun then(task: Task<Void?>): Any {
        return snapshotsClient.open(snapshotMetadata, conflictPolicy)
            .addOnCompleteListener(coordinator.createOpenListener(filename))
    }
}

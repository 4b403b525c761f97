/*
 * Opens a snapshot by name after a preceding task completes, optionally creating it and applying a
 * conflict policy, with the coordinator's open listener attached.
 */
package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal class OpenSnapshotWithPolicyContinuation(
    private val coordinator: SnapshotCoordinator,
    private val snapshotsClient: SnapshotsClient,
    private val filename: String,
    private val createIfNotFound: Boolean,
    private val conflictPolicy: Int
) : Continuation<Void?, Any?> {

    /**
     * The incoming task is ignored; the listener is keyed by the same filename used to open the
     * snapshot.
     */
    override fun then(task: Task<Void?>): Any {
        return snapshotsClient.open(filename, createIfNotFound, conflictPolicy)
            .addOnCompleteListener(coordinator.createOpenListener(filename))
    }
}

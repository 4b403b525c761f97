package demo.googleSaveGame

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Opens the snapshot by name once the preceding task has finished and attaches the coordinator's open listener.
internal class OpenSnapshotContinuation(
    private val coordinator: SnapshotCoordinator,
    private val snapshotsClient: SnapshotsClient,
    private val filename: String,
    private val createIfNotFound: Boolean
) : Continuation<Void?, Any?> {

    /**
     * The preceding task's result is never read; this only sequences the open after that task
     * completes.
     */
    override fun then(task: Task<Void?>): Any {
        // Returns the open task itself, so later steps can chain on it.
        return snapshotsClient.open(filename, createIfNotFound)
            .addOnCompleteListener(coordinator.createOpenListener(filename))
    }
}

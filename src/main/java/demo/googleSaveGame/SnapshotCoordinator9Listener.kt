package demo.googleSaveGame

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Marks the file as closed once the delete has completed
internal class SnapshotCoordinator9Listener(private val owner: SnapshotCoordinator9) : OnCompleteListener<String> {
    /**
     * Runs on any completion, so a failed delete still calls setClosed.
     */
    override fun onComplete(task: Task<String>) {
        owner.coordinator.setClosed(owner.filename)
    }
}

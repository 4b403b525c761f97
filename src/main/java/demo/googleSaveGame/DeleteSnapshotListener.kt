package demo.googleSaveGame

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Marks the file as closed once the delete has completed
internal class DeleteSnapshotListener(private val owner: DeleteSnapshotContinuation) : OnCompleteListener<String> {
    /**
     * Runs on any completion, so a failed delete still calls setClosed.
     */
    override fun onComplete(task: Task<String>) {
        owner.coordinator.setClosed(owner.filename)
    }
}

package demo.googleSaveGame

import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Marks the file as closed once the commit has completed
internal class CommitAndCloseListener(private val owner: CommitAndCloseContinuation) : OnCompleteListener<SnapshotMetadata> {
    /**
     * Runs on any completion, including failure, so setClosed is called even when the commit
     * fails.
     */
    override fun onComplete(task: Task<SnapshotMetadata>) {
        owner.coordinator.setClosed(owner.filename)
    }
}

package demo.googleSaveGame

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Tracks which snapshot files are open, from their open until their commit and close, so a save
 * can wait until the file it wants is closed again.
 */
class SnapshotCoordinator {
    private val openFiles = HashSet<String?>()
    private val waiting = HashMap<String?, MutableList<CountDownTask>>()

    class CountDownTask {
        @JvmField val Canceled: Status = Status.RESULT_CANCELED
        @JvmField val Success: Status = Status.RESULT_SUCCESS
        @JvmField var canceled = false
        val source = TaskCompletionSource<Result?>()

        fun countDown() = source.setResult(CountDownResult(this))
    }

    // Completes at once when the file is not open, else when setClosed is called for it.
    fun waitForClosed(filename: String?): Task<Result?> {
        val task = CountDownTask()
        if (filename in openFiles) waiting.getOrPut(filename) { ArrayList() }.add(task) else task.countDown()
        return task.source.task
    }

    fun open(client: SnapshotsClient?, metadata: SnapshotMetadata?): Task<SnapshotsClient.DataOrConflict<Snapshot>> {
        val filename = metadata!!.uniqueName
        return setOpen(filename).continueWith(OpenMetadataContinuation(this, client!!, metadata, filename)).unwrap()
    }

    fun open(client: SnapshotsClient?, filename: String?, createIfNotFound: Boolean): Task<SnapshotsClient.DataOrConflict<Snapshot>> =
        setOpen(filename!!).continueWith(OpenSnapshotContinuation(this, client!!, filename, createIfNotFound)).unwrap()

    fun commitAndClose(client: SnapshotsClient?, snapshot: Snapshot, change: SnapshotMetadataChange): Task<SnapshotMetadata> =
        done().continueWith(CommitAndCloseContinuation(this, client!!, snapshot, change, snapshot.metadata.uniqueName)).unwrap()

    // An open that failed, or that found a conflict (resolving it opens the file again), leaves the
    // file closed.
    fun createOpenListener(filename: String) = OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {
        if (!it.isSuccessful || it.result.isConflict) setClosed(filename)
    }

    fun setClosed(filename: String) {
        openFiles.remove(filename)
        waiting.remove(filename)?.forEach { it.countDown() }
    }

    private fun setOpen(filename: String): Task<Void?> {
        openFiles.add(filename)
        return done()
    }

    private fun done(): Task<Void?> = TaskCompletionSource<Void?>().apply { setResult(null) }.task

    // The continuations hand back the client's task as their result; this continues with it.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Task<Any?>.unwrap(): Task<T> = continueWithTask(Continuation<Any?, Task<T>> { it.result as Task<T> })

    companion object {
        @JvmField val instance = SnapshotCoordinator()
    }
}

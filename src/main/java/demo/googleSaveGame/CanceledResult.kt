/*
 * A Result whose status is always the countdown task's Canceled status, whatever state that task
 * is in.
 */
package demo.googleSaveGame

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status

internal class CanceledResult(private val task: SnapshotCoordinator.CountDownTask) : Result {
    override fun getStatus(): Status {
        return this.task.Canceled
    }
}

/*
 * Maps the countdown task's canceled flag to its Canceled or Success status.
 */
package demo.googleSaveGame

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status

internal class CountDownResult(private val task: SnapshotCoordinator.CountDownTask) : Result {
    override fun getStatus(): Status {
        // The flag is read at each call, not at construction.
        return if (this.task.canceled) {
            this.task.Canceled
        } else {
            this.task.Success
        }
    }
}

/*
 * Reports a failed snapshot open to the GooglePlaySaveGame behind the continuation, choosing the
 * error text from the way the open was requested.
 */
package demo.googleSaveGame

import com.google.android.gms.tasks.OnFailureListener
import com.haunteddorm.mihuan.R

class OpenFailureListener(val game: SnapshotOpenContinuation) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        game.game.handleException(
            exception, game.game.activity.getString(
                if (game.useMetadata) {
                    R.string.view_snapshot_error
                } else {
                    R.string.open_snapshot_error
                }
            )
        )
    }
}

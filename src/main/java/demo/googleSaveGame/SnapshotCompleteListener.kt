/*
 * Handles the end of a snapshot open. On success, GooglePlaySaveGame resolves the data-or-conflict
 * result, the outcome is logged, and a returned snapshot's frozen metadata is passed to an
 * activity started under the same request code. On failure, the task exception goes to
 * handleException. The SnapshotRetryCallback supplies the game, request code and retry count that
 * both paths use.
 */
package demo.googleSaveGame

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import demo.utils.TextDecoder

class SnapshotCompleteListener(val retry: SnapshotRetryCallback) :
    OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {

    override fun onComplete(task: Task<SnapshotsClient.DataOrConflict<Snapshot>>) {
        if (task.isSuccessful) {
            // The request code and retry count from the callback go along with the result; a null
            // return skips the hand-off below but is still logged.
            val snapshot: Snapshot? = retry.game.processOpenDataOrConflict(
                retry.requestCode,
                task.result,
                retry.retryCount
            )
            // StringBuilder.append writes a null snapshot as the text null, so this log line
            // appears for both outcomes.
            Log.d(
                GooglePlaySaveGame.TAG,
                StringBuilder(TextDecoder.decode(ENCODED, 62, 41, 1225)).append(snapshot).toString()
            )

            if (snapshot != null) {
                // Pass the frozen metadata of the opened snapshot back to the activity
                val intent = Intent(GooglePlaySaveGame.intentAction).apply {
                    // TextDecoder supplies the extra key. The cast picks the Parcelable overload
                    // of putExtra and throws ClassCastException if the frozen metadata is not
                    // Parcelable.
                    putExtra(
                        TextDecoder.decode(ENCODED, 103, 12, 1465),
                        snapshot.metadata.freeze() as Parcelable
                    )
                }
                // Reusing retry.requestCode lets the activity match the result it gets back to
                // this open request.
                retry.game.activity.startActivityForResult(intent, retry.requestCode)
            }
        } else {
            // Task.getException can return null, for example for a cancelled task, so
            // handleException may receive null here.
            retry.game.handleException(
                task.exception,
                TextDecoder.decode(ENCODED, 0, 62, 938)
            )
        }
    }

    private companion object {
        /**
         * The three decode calls use the start and length pairs 0+62, 62+41 and 103+12, which
         * together cover all 115 entries, so any edit to this table means updating every call.
         */
        private val ENCODED = shortArrayOf(
            1022, 962, 975, 984, 975, 906, 989, 971, 985, 906, 971, 906, 986, 984, 965,
            968, 966, 975, 967, 906, 965, 986, 975, 964, 963, 964, 973, 906, 971, 906, 972, 963, 966, 975, 906, 972,
            965, 984, 906, 984, 975, 985, 965, 966, 988, 963, 964, 973, 906, 990, 962, 975, 906, 969, 965, 964, 972,
            966, 963, 969, 990, 907, 1211, 1196, 1210, 1190, 1189, 1215, 1196, 1197, 1257, 1210, 1191, 1192, 1209, 1210,
            1185, 1190, 1213, 1257, 1194, 1190, 1191, 1199, 1189, 1184, 1194, 1213, 1257, 1252, 1257, 1210, 1191, 1192,
            1209, 1210, 1185, 1190, 1213, 1257, 1184, 1210, 1257, 1482, 1495, 1496, 1481, 1482, 1489, 1494, 1485, 1492,
            1500, 1485, 1496
        )
    }
}

/*
 * Logs an info line when a snapshot commit finishes, then marks the filename closed in the
 * coordinator. The log tag and the message prefix are rebuilt at run time by XORing slices of one
 * shared table with a key for each string.
 */
package demo.googleSaveGame

import android.util.Log
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Logs the completed commit and marks the snapshot as closed in the coordinator.
internal class CloseSnapshotListener(
    private val coordinator: SnapshotCoordinator,
    private val filename: String
) : OnCompleteListener<SnapshotMetadata> {

    /**
     * Runs whether the commit task succeeded or failed, because the task is never inspected.
     */
    override fun onComplete(task: Task<SnapshotMetadata>) {
        val message = Companion.obfuscatedString(0, 33, 1282) + filename
        Log.i(Companion.obfuscatedString(33, 19, 2960), message)
        coordinator.setClosed(filename)
    }

    companion
    object {
        /**
         * The table holds 52 values: offsets 0 to 32 form the message prefix and 33 to 51 the log
         * tag, so the two calls use the whole table.
         */
        private val obfuscatedStringEncodedData = shortArrayOf(1345, 1389, 1391, 1391, 1387, 1398, 1347, 1388, 1382, 1345, 1390, 1389, 1393, 1383, 1314, 1377, 1389, 1391, 1394, 1390, 1383, 1398, 1383, 1326, 1314, 1377, 1390, 1389, 1393, 1387, 1388, 1381, 1314, 3011, 3070, 3057, 3040, 3043, 3064, 3071, 3044, 3027, 3071, 3071, 3042, 3060, 3065, 3070, 3057, 3044, 3071, 3042)

        // Decodes the given range of the encoded data with the given key.
        private fun obfuscatedString(start: Int, length: Int, key: Int): String {
            val decoded = CharArray(length)
            for (i in 0 until length) {
                // Each character is the stored value at start plus i, XORed with the key; for the
                // tag, i of 0 reads index 33.
                decoded[i] = (obfuscatedStringEncodedData[start + i].toInt() xor key).toChar()
            }
            return String(decoded)
        }
    }
}

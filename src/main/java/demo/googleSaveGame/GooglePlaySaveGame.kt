/*
 * Saves game data to Play Games snapshots and lets the player pick or resolve saves, all through
 * one shared instance. WriteSavedGame stores data in mSaveGame and, once login has succeeded,
 * saveSnapshot opens a file with waitForClosedAndOpen and hands the task to WriteSnapshotListener;
 * writeSnapshot then writes the bytes, a description and an optional cover image and commits
 * through SnapshotCoordinator. An open that reports a conflict goes through
 * processOpenDataOrConflict to SelectSnapshotActivity, and SaveGameResult later saves the picked
 * metadata or reopens it with resolveSnapshotConflict. ShowSavedGamesUI and ShowSavedGamesUIResult
 * choose mCurrentSaveName, the default file for later saves.
 */
package demo.googleSaveGame

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.video.dynview.j._u6e2u6e4u6e7u6e5
import com.mbridge.msdk.videocommon.b._u6dfu6e0u6e2u6e6u6e6
import com.unity3d.ads._u6dfu6e0u6e8u6df

import demo.GooglePlay
import demo.JSBridge
import demo.utils.TextDecoder
import demo.utils.ToastHelper

import java.math.BigInteger
import java.util.ArrayList
import java.util.Date
import java.util.Random

import kotlin.jvm.functions._u6dfu6e1u6e4u6e2u6df

import okhttp3.internal.connection.u6e6u6e6u6e0u6e8

/**
 * Normally reached through instance(), so every caller shares the same mSaveGame, client and
 * current save name.
 */
class GooglePlaySaveGame {
    /**
     * Decoded once at construction; it is the name saves use until the saved games UI picks or
     * creates another.
     */
    private val currentSaveName: String? = TextDecoder.decode(decodeData(), 4, 12, 3138)

    /**
     * Holds the latest data from WriteSavedGame; writeSnapshot serializes it with toBytes, so it
     * must not be null when a write runs.
     */
    internal var mSaveGame: SaveGame? = SaveGame()

    /**
     * Read from JSBridge on every access, so dialogs, views and launched activities always use
     * whatever main activity is set at call time.
     */
    internal val activity: Activity
        get() = JSBridge.mMainActivity

    /**
     * Created in the initializer, so JSBridge.mMainActivity must already be set when instance()
     * first constructs the object; ShowSavedGamesUI fetches its own client instead of this one.
     */
    internal var mSnapshotsClient: SnapshotsClient? = PlayGames.getSnapshotsClient(activity)
    /**
     * Replaced by ShowSavedGamesUIResult with a picked or newly generated name;
     * waitForClosedAndOpen falls back to it whenever metadata has no uniqueName.
     */
    private var mCurrentSaveName: String? = currentSaveName

    /**
     * A metadata with a uniqueName opens that named file; null metadata, or one without a name,
     * falls back to mCurrentSaveName, the file picked in the saved games UI or else currentSaveName.
     */
    private fun waitForClosedAndOpen(metadata: SnapshotMetadata?): Task<SnapshotsClient.DataOrConflict<Snapshot>> {
        // For example, WriteSavedGame calls saveSnapshot(null), so this is false and
        // mCurrentSaveName is used; metadata returned from the picker with a uniqueName makes it
        // true.
        val hasConflict = metadata != null && metadata.uniqueName != null
        if (hasConflict) {
            Log.d(TAG, TextDecoder.decode(decodeData(), 281, 33, 1013) + metadata)
        } else {
            Log.d(TAG, TextDecoder.decode(decodeData(), 314, 40, 2392) + mCurrentSaveName)
        }

        val fileName = if (hasConflict) metadata.uniqueName else mCurrentSaveName

        // continueWithTask runs whether waitForClosed succeeds or fails, so the failure listener
        // does not stop the continuation. SnapshotOpenContinuation receives the same hasConflict,
        // metadata and fileName that were chosen here.
        return SnapshotCoordinator.instance.waitForClosed(fileName)
            .addOnFailureListener(
                GooglePlaySaveGameErrorListener(this)
            )
            .continueWithTask(
                SnapshotOpenContinuation(
                    this,
                    hasConflict,
                    metadata,
                    fileName
                )
            )
    }

    /**
     * Turns the exception's ApiException status code, or 0 for any other exception, into a dialog
     * built from a string resource with the details, status and exception as format arguments;
     * three specific status codes also get a log line and a short toast.
     */
    internal fun handleException(exception: Exception, details: String?) {
        val status = if (exception is ApiException) exception.statusCode else 0

        // getString fills placeholders by position, so the resource's arguments must follow this
        // order: details, status, exception.
        val formatArgs = arrayOf<Any?>(details, status, exception)
        // the string resource id is obfuscated, part of it is computed at runtime
        val messageId = 0x7f120fab xor 0x159f xor 0x826 xor 0x176f xor
                _u6dfu6e1u6e4u6e2u6df.`_ۡۡۥ۟_3`(_u6e2u6e4u6e7u6e5.`_۟ۦۡۧ`()) xor
                _u6dfu6e1u6e4u6e2u6df.`_ۡۡۥ۟_3`(_u6dfu6e0u6e2u6e6u6e6.`_ۢۥۧۢ`())
        val message = activity.getString(messageId, *formatArgs)

        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()

        // The dialog is shown for every status; only 26570, 26572 and 26575 add a toast, and any
        // other status, including 0, gets the dialog alone.
        if (status == 26570) {
            val text = TextDecoder.decode(decodeData(), 16, 25, 2609)
            Log.d(TAG, text)
            ToastHelper.show(
                Toast.makeText(
                    ContextHelper.getContext(activity), text, Toast.LENGTH_SHORT
                )
            )
        } else if (status == 26572) {
            val text = TextDecoder.decode(decodeData(), 41, 36, 3224)
            Log.d(TAG, text)
            ToastHelper.show(
                Toast.makeText(
                    ContextHelper.getContext(activity), text, Toast.LENGTH_SHORT
                )
            )
        } else if (status == 26575) {
            Log.d(TAG, TextDecoder.decode(decodeData(), 77, 34, 2504))
            ToastHelper.show(
                Toast.makeText(
                    ContextHelper.getContext(activity), TextDecoder.decode(decodeData(), 111, 35, 2763), Toast.LENGTH_SHORT
                )
            )
        }
    }

    /**
     * Returns the opened snapshot when there is no conflict; otherwise it launches the picker and
     * returns null, so callers must treat null as a resolution that will finish later through
     * SaveGameResult with the same requestCode. dataOrConflict must not be null, or the !! throws.
     */
    internal fun processOpenDataOrConflict(
        requestCode: Int,
        dataOrConflict: SnapshotsClient.DataOrConflict<Snapshot>?,
        retryCount: Int
    ): Snapshot? {
        var retryCount = retryCount
        if (!dataOrConflict!!.isConflict) {
            return dataOrConflict.data
        }

        Log.d(TAG, TextDecoder.decode(decodeData(), 603, 28, 1752))

        // Incremented before the picker is launched, so a caller passing 0 sends 1 with the
        // Intent; no limit is checked here.
        retryCount++

        val conflictSnapList = ArrayList<Snapshot>(2)
        val conflictResolver = dataOrConflict.conflict
        // A conflicting result is expected to carry a conflict object; the !! throws if it does
        // not.
        val snapshot = conflictResolver!!.snapshot
        val conflictSnapshot = conflictResolver.conflictingSnapshot
        conflictSnapList.add(snapshot)
        conflictSnapList.add(conflictSnapshot)
        selectSnapshotItem(requestCode, conflictSnapList, conflictResolver.conflictId, retryCount)

        return null
    }

    /**
     * Sends frozen metadata of both versions, plus the conflict id and retry count, to
     * SelectSnapshotActivity, so that SaveGameResult can read them back when the activity returns.
     */
    private fun selectSnapshotItem(
        requestCode: Int,
        conflictSnapshots: ArrayList<Snapshot>,
        conflictId: String,
        resolveRetries: Int
    ) {
        val arrayList = ArrayList<SnapshotMetadata>(conflictSnapshots.size)
        // Metadata is frozen before it is parcelled into the Intent, so only the metadata goes
        // with it and the Snapshot objects stay here.
        for (snapshot in conflictSnapshots) arrayList.add(snapshot.metadata.freeze())

        val intent = Intent(activity, SelectSnapshotActivity::class.java)
        intent.putParcelableArrayListExtra(TextDecoder.decode(decodeData(), 209, 16, 1000), arrayList)

        // SaveGameResult treats a non-null conflict id as a conflict to resolve, so this extra is
        // what separates the two flows.
        intent.putExtra(TextDecoder.decode(decodeData(), 225, 10, 2085), conflictId)
        intent.putExtra(TextDecoder.decode(decodeData(), 235, 10, 1291), resolveRetries)

        Log.d(TAG, TextDecoder.decode(decodeData(), 245, 36, 502))

        // The result comes back to the activity with this requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the same picker with only a metadata list and no conflict id or retry extras, so a
     * result from it can only lead to a plain save.
     */
    private fun selectSnapshotItem(
        requestCode: Int,
        metadataList: ArrayList<SnapshotMetadata>
    ) {
        var metadataList = metadataList
        val arrayList = ArrayList<SnapshotMetadata>(metadataList.size)
        for (snapshot in metadataList) arrayList.add(snapshot.freeze())
        // The parameter is reassigned so the Intent carries the frozen copies rather than the
        // metadata that was passed in.
        metadataList = arrayList

        val intent = Intent(activity, SelectSnapshotActivity::class.java)
        intent.putParcelableArrayListExtra(
            TextDecoder.decode(decodeData(), 193, 16, 2156), metadataList
        )
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Requires an open snapshot and a non-null mSaveGame; writes the serialized game, sets a
     * description of a decoded prefix plus the current Date, and commits through
     * SnapshotCoordinator, whose task gives the new metadata.
     */
    internal fun writeSnapshot(snapshot: Snapshot): Task<SnapshotMetadata> {
        snapshot.snapshotContents.writeBytes(mSaveGame!!.toBytes())

        val imageScreenShot = screenShot

        val builder = SnapshotMetadataChange.Builder()
            .setDescription(
                TextDecoder.decode(decodeData(), 354, 18, 1331) + Date()
            )

        // A failed screenshot only drops the cover image; the commit still goes ahead.
        if (imageScreenShot != null) {
            builder.setCoverImage(imageScreenShot)
        }

        val metadataChange = builder.build()

        return SnapshotCoordinator.instance
            .commitAndClose(mSnapshotsClient, snapshot, metadataChange)
    }

    /**
     * Captures the view with a fixed id through its drawing cache; any exception is logged and
     * gives null, so callers must accept a missing image.
     */
    internal val screenShot: Bitmap?
        get() {
            // the layout resource id is obfuscated, part of it is computed at runtime
            val view = activity.findViewById<View>(
                0x7f1098fa xor 0xaad xor 0x17c3 xor 0x24e9 xor
                        _u6dfu6e1u6e4u6e2u6df.`_ۡۡۥ۟_3`(u6e6u6e6u6e0u6e8.`ۦۤۤ۟`()) xor
                        _u6dfu6e1u6e4u6e2u6df.`_ۡۡۥ۟_3`(_u6dfu6e0u6e8u6df.`_ۢۢۨۧ`())
            )

            try {
                view?.isDrawingCacheEnabled = true

                val ss = view.drawingCache
                // copy with isMutable false makes an immutable bitmap separate from the cache, so
                // it stays valid after finally switches the cache off.
                return ss.copy(ss.config, false)
            } catch (t: Exception) {
                Log.e(
                    TAG,
                    TextDecoder.decode(decodeData(), 576, 27, 2862),
                    t
                )
            } finally {
                // Runs after the return value is computed as well, so the drawing cache is
                // switched off on both the success and the error path.
                view?.isDrawingCacheEnabled = false
            }

            return null
        }

    /**
     * Reopens the file named by the chosen metadata, then SnapshotRetryCallback continues with the
     * same conflictId, requestCode and retry count.
     */
    private fun resolveSnapshotConflict(
        requestCode: Int,
        conflictId: String,
        resolveRetries: Int,
        snapshotMetadata: SnapshotMetadata?
    ): Task<SnapshotsClient.DataOrConflict<Snapshot>> {
        Log.d(
            TAG,
            TextDecoder.decode(decodeData(), 146, 33, 523) + resolveRetries +
                    TextDecoder.decode(decodeData(), 179, 14, 1391) + conflictId
        )

        // The reopen uses the chosen metadata's uniqueName when it has one, so the picked
        // version's file is the one opened again.
        return waitForClosedAndOpen(snapshotMetadata)
            .continueWithTask(
                SnapshotRetryCallback(
                    this,
                    conflictId,
                    requestCode,
                    resolveRetries
                )
            )
    }

    /**
     * Ignores results that are not RESULT_OK or have no data, and also results without the
     * metadata extra.
     */
    fun SaveGameResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (data == null) {
            return
        }

        val metadataKey = TextDecoder.decode(decodeData(), 372, 12, 3260)
        if (data.hasExtra(metadataKey)) {
            val conflictId = data.getStringExtra(TextDecoder.decode(decodeData(), 384, 10, 3052))
            // A missing retry extra defaults to MAX_SNAPSHOT_RESOLVE_RETRIES, e.g. 50.
            val retryCount = data.getIntExtra(TextDecoder.decode(decodeData(), 394, 10, 1876), MAX_SNAPSHOT_RESOLVE_RETRIES)
            val snapshotMetadata = data.getParcelableExtra<SnapshotMetadata>(metadataKey)
            // No conflict id means the picker was used without a conflict, so the chosen metadata
            // is simply saved.
            if (conflictId == null) {
                saveSnapshot(snapshotMetadata)
            } else {
                Log.d(
                    TAG,
                    TextDecoder.decode(decodeData(), 404, 10, 1593) + snapshotMetadata
                )
                resolveSnapshotConflict(requestCode, conflictId, retryCount, snapshotMetadata)
            }
        }
    }

    /**
     * WriteSnapshotListener is attached as a complete listener, so it is called whether the open
     * succeeds or fails.
     */
    fun saveSnapshot(metadata: SnapshotMetadata?) {
        waitForClosedAndOpen(metadata)
            .addOnCompleteListener(
                WriteSnapshotListener(
                    this
                )
            )
    }

    /**
     * Asks the client for a select intent with a decoded title, the two true flags and a limit of
     * five entries; if the intent task fails there is no listener, so nothing is shown.
     */
    fun ShowSavedGamesUI() {
        val maxNumberOfSavedGamesToShow = 5
        val snapshotsClient = PlayGames.getSnapshotsClient(activity)

        val intentTask = snapshotsClient.getSelectSnapshotIntent(
            TextDecoder.decode(decodeData(), 414, 12, 1882),
            true,
            true,
            maxNumberOfSavedGamesToShow
        )
        intentTask
            .addOnSuccessListener { intent: Intent? ->
                activity.startActivityForResult(intent, RC_SAVED_GAMES)
            }
    }

    /**
     * Neither resultCode nor requestCode is checked; only the extras decide whether the current
     * save name changes, and data with neither extra leaves it as it was.
     */
    fun ShowSavedGamesUIResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) return

        val metadataKey = TextDecoder.decode(decodeData(), 426, 46, 2560)
        if (data.hasExtra(metadataKey)) {
            val snapshotMetaData = data.getParcelableExtra<SnapshotMetadata>(metadataKey)
            // The !! throws if the extra exists but holds null.
            mCurrentSaveName = snapshotMetaData!!.uniqueName
            Log.d(TAG, TextDecoder.decode(decodeData(), 472, 25, 1145))
        } else if (data.hasExtra(TextDecoder.decode(decodeData(), 497, 41, 1201))) {
            // A random non-negative number below 2^281, written in base 13, so each generated name
            // is almost certainly different from earlier ones.
            val unique = BigInteger(281, Random()).toString(13)
            mCurrentSaveName = TextDecoder.decode(decodeData(), 538, 13, 2211) + unique
            Log.d(TAG, TextDecoder.decode(decodeData(), 551, 25, 3010))
        }
    }

    /**
     * mSaveGame is updated every time, but it is only written to a snapshot when the check passes.
     * Null metadata makes the save use mCurrentSaveName.
     */
    fun WriteSavedGame(dataToSaveStr: String?, dateTimeStr: String?) {
        mSaveGame!!.set(dataToSaveStr, dateTimeStr)
        // The login flag is read at call time; while logged out the data stays only in memory and
        // is written by the next WriteSavedGame call made after login.
        if (GooglePlay.instance().isLoginSuccess) {
            saveSnapshot(null)
        }
    }

    companion object {
        // encoded string table read by the string decoders
        private val encodedStrings: ShortArray = shortArrayOf(
            17258, 22511, 25231, 28344, 3121, 3116, 3107, 3122, 3121, 3114, 3117, 3126,
            3094, 3111, 3119, 3122, 2676, 2627, 2627, 2654, 2627, 2571, 2577, 2658, 2655, 2640, 2625, 2626, 2649, 2654,
            2629, 2577, 2655, 2654, 2629, 2577, 2647, 2654, 2628, 2655, 2645, 3293, 3306, 3306, 3319, 3306, 3234, 3256,
            3275, 3318, 3321, 3304, 3307, 3312, 3319, 3308, 3256, 3323, 3319, 3318, 3308, 3325, 3318, 3308, 3307, 3256,
            3309, 3318, 3321, 3310, 3321, 3313, 3316, 3321, 3322, 3316, 3325, 2445, 2490, 2490, 2471, 2490, 2546, 2536,
            2459, 2470, 2473, 2488, 2491, 2464, 2471, 2492, 2536, 2478, 2471, 2468, 2476, 2477, 2490, 2536, 2493, 2470,
            2473, 2494, 2473, 2465, 2468, 2473, 2474, 2468, 2477, 2702, 2745, 2745, 2724, 2745, 2801, 2795, 2712, 2725,
            2730, 2747, 2744, 2723, 2724, 2751, 2795, 2733, 2724, 2727, 2735, 2734, 2745, 2795, 2750, 2725, 2730, 2749,
            2730, 2722, 2727, 2730, 2729, 2727, 2734, 2789, 601, 622, 632, 612, 615, 637, 610, 613, 620, 555, 616, 612,
            613, 621, 615, 610, 616, 639, 555, 633, 622, 639, 633, 626, 555, 616, 612, 638, 613, 639, 555, 566, 555,
            1359, 1292, 1280, 1281, 1289, 1283, 1286, 1292, 1307, 1286, 1291, 1359, 1362, 1359, 2079, 2050, 2061, 2076,
            2079, 2052, 2051, 2072, 2049, 2057, 2072, 2061, 2080, 2053, 2079, 2072, 923, 902, 905, 920, 923, 896, 903,
            924, 901, 909, 924, 905, 932, 897, 923, 924, 2118, 2122, 2123, 2115, 2121, 2124, 2118, 2129, 2156, 2113,
            1401, 1390, 1407, 1401, 1394, 1384, 1380, 1406, 1381, 1407, 421, 386, 407, 388, 386, 415, 408, 401, 470,
            407, 405, 386, 415, 384, 415, 386, 399, 470, 386, 409, 470, 389, 403, 410, 403, 405, 386, 470, 389, 408,
            407, 390, 389, 414, 409, 386, 954, 901, 912, 923, 924, 923, 914, 981, 902, 923, 916, 901, 902, 925, 922,
            897, 981, 896, 902, 924, 923, 914, 981, 920, 912, 897, 916, 913, 916, 897, 916, 975, 981, 2327, 2344, 2365,
            2358, 2353, 2358, 2367, 2424, 2347, 2358, 2361, 2344, 2347, 2352, 2359, 2348, 2424, 2349, 2347, 2353, 2358,
            2367, 2424, 2363, 2349, 2346, 2346, 2365, 2358, 2348, 2315, 2361, 2350, 2365, 2326, 2361, 2357, 2365, 2402,
            2424, 1406, 1372, 1367, 1370, 1365, 1370, 1366, 1367, 1299, 1367, 1362, 1351, 1362, 1299, 1362, 1351, 1289,
            1299, 3279, 3282, 3293, 3276, 3279, 3284, 3283, 3272, 3281, 3289, 3272, 3293, 2959, 2947, 2946, 2954, 2944,
            2949, 2959, 2968, 2981, 2952, 1830, 1841, 1824, 1830, 1837, 1847, 1851, 1825, 1850, 1824, 1611, 1628, 1610,
            1622, 1621, 1615, 1616, 1623, 1630, 1561, 1801, 1855, 1855, 1914, 1815, 1827, 1914, 1801, 1851, 1836, 1855,
            1833, 2659, 2671, 2669, 2606, 2663, 2671, 2671, 2663, 2668, 2661, 2606, 2657, 2670, 2660, 2674, 2671, 2665,
            2660, 2606, 2663, 2669, 2675, 2606, 2663, 2657, 2669, 2661, 2675, 2606, 2643, 2638, 2625, 2640, 2643, 2632,
            2639, 2644, 2655, 2637, 2629, 2644, 2625, 2628, 2625, 2644, 2625, 1066, 1041, 1046, 1038, 1066, 1048, 1039,
            1052, 1053, 1086, 1048, 1044, 1052, 1034, 1068, 1072, 1067, 1052, 1034, 1036, 1045, 1037, 1091, 1113, 1096,
            1234, 1246, 1244, 1183, 1238, 1246, 1246, 1238, 1245, 1236, 1183, 1232, 1247, 1237, 1219, 1246, 1240, 1237,
            1183, 1238, 1244, 1218, 1183, 1238, 1232, 1244, 1236, 1218, 1183, 1250, 1279, 1264, 1249, 1250, 1273, 1278,
            1253, 1262, 1279, 1268, 1254, 2256, 2253, 2242, 2259, 2256, 2251, 2252, 2263, 2295, 2246, 2254, 2259, 2190,
            2961, 2986, 2989, 2997, 2961, 2979, 2996, 2983, 2982, 2949, 2979, 2991, 2983, 2993, 2967, 2955, 2960, 2983,
            2993, 2999, 2990, 2998, 3064, 3042, 3056, 2920, 2895, 2887, 2882, 2891, 2890, 2830, 2906, 2881, 2830, 2893,
            2908, 2891, 2895, 2906, 2891, 2830, 2909, 2893, 2908, 2891, 2891, 2880, 2909, 2886, 2881, 2906, 1687, 1704,
            1725, 1718, 1784, 1706, 1725, 1707, 1709, 1716, 1708, 1725, 1724, 1784, 1713, 1718, 1784, 1721, 1784, 1723,
            1719, 1718, 1726, 1716, 1713, 1723, 1708, 1785
        )

        /**
         * Decoded once, when the companion object is initialized.
         */
        internal val TAG: String = TextDecoder.decode(decodeData(), 0, 4, 3255)

        private var _instance: GooglePlaySaveGame? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards; there is no
         * locking, so concurrent first calls could each construct one.
         */
        @JvmStatic
        fun instance(): GooglePlaySaveGame? {
            if (_instance == null) _instance = GooglePlaySaveGame()
            return _instance
        }

        /**
         * Used here only as SaveGameResult's default when the retry extra is missing.
         */
        internal const val MAX_SNAPSHOT_RESOLVE_RETRIES: Int = 50

        internal const val RC_SAVE_SNAPSHOT = 9004
        /**
         * ShowSavedGamesUI launches its picker with this code, so the activity's result handling
         * must route it to ShowSavedGamesUIResult.
         */
        internal const val RC_SAVED_GAMES = 9009

        // The action SelectSnapshotActivity declares in the manifest.
        internal const val intentAction = "com.haunteddorm.mihuan.SELECT_SNAPSHOT"

        /**
         * Returns the shared table itself; every decode call passes an offset and a length into
         * it, e.g. TAG reads 4 entries from offset 0, so the entries cannot be moved without
         * changing every offset.
         */
        private fun decodeData(): ShortArray {
            return encodedStrings
        }
    }
}

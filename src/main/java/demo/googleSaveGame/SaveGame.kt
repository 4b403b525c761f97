package demo.googleSaveGame

import org.json.JSONObject

/**
 * The save WriteSavedGame hands over: the game's data text and the time the game gave with it.
 * toBytes gives the snapshot's contents, a JSON object with both.
 */
class SaveGame {
    private var data: String? = null
    private var dateTime: String? = null

    fun set(data: String?, dateTime: String?) {
        this.data = data
        this.dateTime = dateTime
    }

    fun toBytes(): ByteArray = JSONObject().put("data", data).put("dateTime", dateTime).toString().toByteArray()
}

/*
 * Sends every failure of the Play Games task it is attached to into the owning
 * GooglePlaySaveGame's handleException, along with a fixed message.
 */
package demo.googleSaveGame

import com.google.android.gms.tasks.OnFailureListener
import demo.utils.TextDecoder

class GooglePlaySaveGameErrorListener(private val game: GooglePlaySaveGame) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // TextDecoder rebuilds the message from ENCODED each time a failure arrives; it is not
        // kept as a string.
        game.handleException(exception, TextDecoder.decode(ENCODED, 0, 50, 1888))
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            1844, 1800, 1797, 1810, 1797, 1856, 1815, 1793, 1811, 1856, 1793, 1856, 1808,
            1810, 1807, 1794, 1804, 1797, 1805, 1856, 1815, 1793, 1801, 1812, 1801, 1806, 1799, 1856, 1798, 1807, 1810,
            1856, 1812, 1800, 1797, 1856, 1798, 1801, 1804, 1797, 1856, 1812, 1807, 1856, 1795, 1804, 1807, 1811, 1797,
            1857
        )
    }
}

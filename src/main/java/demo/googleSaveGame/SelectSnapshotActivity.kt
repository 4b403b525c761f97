package demo.googleSaveGame

import android.app.Activity
import android.os.Bundle

/**
 * The save picker GooglePlaySaveGame starts. What it is handed, and what it must hand back, sit
 * under hidden extra keys it cannot read, so it answers that nothing was picked.
 */
class SelectSnapshotActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

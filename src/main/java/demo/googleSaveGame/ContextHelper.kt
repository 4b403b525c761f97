package demo.googleSaveGame

import android.app.Activity
import android.content.Context

object ContextHelper {
    fun getContext(activity: Activity): Context = activity
}

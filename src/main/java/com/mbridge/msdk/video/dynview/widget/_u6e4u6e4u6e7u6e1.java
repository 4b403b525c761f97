package com.mbridge.msdk.video.dynview.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e4u6e4u6e7u6e1 {
    public static String _۟۠ۡۢۦ(Activity activity, int id, Object[] formatArgs) {
        return activity.getString(id, formatArgs);
    }

    public static Intent ۥۥۦۤ(Intent intent, String name, ArrayList<? extends Parcelable> value) {
        return intent.putParcelableArrayListExtra(name, value);
    }
}

package org.checkerframework.checker.index.qual;

import android.view.View;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e0u6e8u6e5u6e0 {
    public static void _ۢۨۦۤ(View view, boolean enabled) {
        // No view was found at the hidden id: there is no cache to switch.
        if (view != null) {
            view.setDrawingCacheEnabled(enabled);
        }
    }
}

package org.checkerframework.common.returnsreceiver.qual;

import java.util.Date;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e4u6e0u6e2u6e5 {
    public static Date _ۣ۟ۤۧۤ() {
        return new Date();
    }
}

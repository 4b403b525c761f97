package okhttp3.internal.connection;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e6u6e6u6e0u6e8 {
    // A runtime part of a hidden resource id.
    public static Object ۦۤۤ۟() {
        return 0;
    }
}

package kotlin.jvm.functions;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e1u6e4u6e2u6df {
    public static int _ۡۡۥ۟_3(Object value) {
        return ((Integer) value).intValue();
    }
}

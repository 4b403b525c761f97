package lib.data.files;

/**
 * The assets GmApplication copies out on start, by their path under assets/.
 */
public class AssetFileList {
    public static String[] files = {
            "index.js"
    };
}

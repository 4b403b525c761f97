// Stand-in for the loader library's asset extractor: copies the named assets into the app's data
// directory (or its files directory), keeping or replacing copies that are already there.
package lib.core.loader.assets;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import lib.core.loader.resources.archive.ZipAssetExtractor;

public class AssetFileExtractor {
    public static void extract(Context context, List<String> names, boolean keepExisting, boolean toFilesDir) {
        File dir = toFilesDir ? context.getFilesDir() : context.getFilesDir().getParentFile();
        for (String name : names) {
            File target = new File(dir, name);
            if (keepExisting && target.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name)) {
                ZipAssetExtractor.copy(in, target);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

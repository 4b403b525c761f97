// Stand-in for the loader library's zip extractor: unpacks a zip from the app's assets into the
// app's data directory (the parent of getFilesDir()), keeping files that are already there.
package lib.core.loader.resources.archive;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipAssetExtractor {
    public static void extract(Context context, String assetName) {
        File dataDir = context.getFilesDir().getParentFile();
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(dataDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (!target.exists()) {
                    copy(zip, target);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copy(InputStream in, File target) throws IOException {
        target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
    }
}

/*
 * Keeps a set of named flags in a JSON file under the app's data directory and shares them with
 * the other classes of this package through static members. onCreate stores the application
 * context in mContext, runs the two asset extractors, then writes "0" for all ten keys in types.
 * After that, saveFile can be called from anywhere to set one key.
 */
package com.u8.ccc;

import lib.core.loader.assets.AssetFileExtractor;
import lib.core.loader.resources.archive.ZipAssetExtractor;
import lib.data.files.AssetFileList;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;

public class GmApplication extends Application
{

    /**
     * Set in onCreate, and saveFile depends on it; a call made while it is still null fails inside
     * the try block and only prints a stack trace.
     */
    public static Context mContext = null;

    /**
     * An entry's position in this array is the int code that saveFile takes, so reordering entries
     * changes which key every caller's numbers refer to; for example, saveFile(4, 1) writes
     * "Power".
     */
    public static String[] types = {
            "HpUp",
            "gold",
            "gold1",
            "gold2",
            "Power",
            "Speed",
            "Rage",
            "StartTimer",
            "repair_Skill",
            "NoAD"
    };

    // Writes the given value for types[type] into the game's JSON local storage file.
    public static void saveFile(int type, int num) {
        try {
            // The parent of getFilesDir() is the app's own data directory, so the file sits beside
            // files/, not inside it.
            File f = new File(mContext.getFilesDir().getParent(), "LayaCache/localstorage/stand.alone.version.txt");
            // A newly created file is empty; it is read as an empty JSON object.
            if (!f.isFile()) {
                new File(mContext.getFilesDir().getParent(), "LayaCache/localstorage").mkdirs();
                f.createNewFile();
            }

            FileInputStream inputStream = new FileInputStream(f);

            byte[] buffer = new byte[8192];
            int count = 0;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            StringBuilder localStringBuilder = new StringBuilder();
            // The whole file is buffered before parsing because the object is rewritten in full
            // below.
            while((count=inputStream.read(buffer))!=-1){
                outputStream.write(buffer,0,count);
            }
            localStringBuilder.append(new String(outputStream.toByteArray()));
            outputStream.close();
            inputStream.close();
            String content = localStringBuilder.toString();
            // Non-empty content that is not valid JSON throws here, so nothing is written and the
            // file keeps its old text.
            JSONObject jsonObject = content.isEmpty() ? new JSONObject() : new JSONObject(content);

            // The value is stored as a string, so num 1 becomes "1". Keys already present are
            // kept, so {"gold":"0"} followed by saveFile(4, 1) gives {"gold":"0","Power":"1"}.
            jsonObject.put(types[type], num + "");
            // Opening this stream truncates the file, so the read above must finish first.
            FileOutputStream outputStream2 = new FileOutputStream(f);
            outputStream2.write(jsonObject.toString().getBytes());
            outputStream2.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the saveFile calls below, which read mContext.
        mContext = this;
        ZipAssetExtractor.extract(this,"data.zip");
        AssetFileExtractor.extract(this, Arrays.asList(AssetFileList.files), true, false);
        // Each launch resets every key to "0", so values set in an earlier run do not carry over;
        // each of these calls rereads and rewrites the whole file.
        saveFile(0, 0);
        saveFile(1, 0);
        saveFile(2, 0);
        saveFile(3, 0);
        saveFile(4, 0);
        saveFile(5, 0);
        saveFile(6, 0);
        saveFile(7, 0);
        saveFile(8, 0);
        saveFile(9, 0);
    }

    /**
     * Shows str as a long toast through the base context.
     */
    public void test(String str) {
        Toast.makeText(getBaseContext(), str, Toast.LENGTH_LONG).show();
    }

}

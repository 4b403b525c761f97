package com.u8.ccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static File localStorageFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "LayaCache/localstorage/stand.alone.version.txt");
    }

    static JSONObject localStorage() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(localStorageFile().toPath())));
    }

    @Test
    public void startUnpacksTheAssetsAndLeavesTheTenFlagsAtZero() throws Exception {
        Robolectric.buildActivity(HackActivity.class).setup();
        JSONObject storage = localStorage();
        assertEquals(GmApplication.types.length, storage.length());
        for (String type : GmApplication.types) {
            assertEquals(type, "0", storage.getString(type));
        }
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "index.js").isFile());
    }

    @Test
    public void aSecondStartKeepsTheFileButResetsTheFlags() throws Exception {
        Files.write(localStorageFile().toPath(), "{\"custom\":\"x\",\"gold\":\"1\",\"NoAD\":\"1\"}".getBytes());
        RuntimeEnvironment.getApplication().onCreate();
        JSONObject storage = localStorage();
        assertEquals("x", storage.getString("custom"));
        assertEquals("0", storage.getString("gold"));
        assertEquals("0", storage.getString("NoAD"));
    }

    @Test
    public void aFlagIsSavedWhenTheStorageFileDoesNotYetExist() throws Exception {
        assertTrue(localStorageFile().delete());
        GmApplication.saveFile(9, 1);
        assertEquals("{\"NoAD\":\"1\"}", localStorage().toString());
    }
}

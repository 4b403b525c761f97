package com.u8.ccc;

import static org.junit.Assert.assertEquals;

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

    static JSONObject localStorage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "LayaCache/localstorage/stand.alone.version.txt");
        return new JSONObject(new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void startLeavesTheTenFlagsAtZero() throws Exception {
        Robolectric.buildActivity(HackActivity.class).setup();
        JSONObject storage = localStorage();
        for (String type : GmApplication.types) {
            assertEquals(type, "0", storage.getString(type));
        }
    }
}

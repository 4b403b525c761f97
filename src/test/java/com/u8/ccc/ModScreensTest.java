package com.u8.ccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import demo.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModScreensTest {

    private static final Map<String, List<String>> OPTIONS = Map.of(
            "rumen", List.of("gold", "gold1", "gold2", "Power", "Speed", "repair_Skill"),
            "yiban", List.of("gold", "gold1", "gold2"),
            "kunnan", List.of("HpUp"),
            "emeng", List.of("HpUp", "Rage", "StartTimer"),
            "other", List.of());

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    private static TextView view(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private static void assertGameStarted(Activity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertEnterButtonStartsTheGameWithoutFlags(Activity activity) throws Exception {
        view(activity, 1).performClick();
        assertGameStarted(activity);
        JSONObject storage = AppStartTest.localStorage();
        for (String type : GmApplication.types) {
            assertEquals(type, "0", storage.getString(type));
        }
    }

    private static void assertOptionsWriteTheirFlags(Activity activity) throws Exception {
        for (Map.Entry<String, List<String>> option : OPTIONS.entrySet()) {
            Files.write(AppStartTest.localStorageFile().toPath(), "{\"custom\":\"x\"}".getBytes());
            View tagged = new View(activity);
            tagged.setTag(option.getKey());
            ((View.OnClickListener) activity).onClick(tagged);
            JSONObject storage = AppStartTest.localStorage();
            assertEquals("x", storage.getString("custom"));
            assertEquals(option.getKey(), option.getValue().size() + 1, storage.length());
            for (String type : option.getValue()) {
                assertEquals(option.getKey() + " " + type, "1", storage.getString(type));
            }
            assertGameStarted(activity);
        }
    }

    @Test
    public void startScreenIsEnglishOutsideChineseAndItsButtonEntersTheGame() throws Exception {
        GmApplication.saveFile(1, 1);
        HackActivity activity = Robolectric.buildActivity(HackActivity.class).setup().get();
        assertEquals("0", AppStartTest.localStorage().getString("gold"));
        assertTrue(view(activity, 0).getText().toString().contains("please open the mod menu function first"));
        assertEquals("please open the mod menu\n function first", view(activity, 1).getText().toString());
        assertEnterButtonStartsTheGameWithoutFlags(activity);
    }

    @Test
    public void startScreenIsChineseUnderAnyChineseLocale() {
        Locale.setDefault(Locale.TAIWAN);
        HackActivity activity = Robolectric.buildActivity(HackActivity.class).setup().get();
        assertTrue(view(activity, 0).getText().toString().contains("请先开启mod菜单功能再进入游戏"));
        assertEquals("开启想要功能后\n再点进入游戏", view(activity, 1).getText().toString());
    }

    @Test
    public void modOptionsWriteTheFlagsTheirCommentsName() throws Exception {
        assertOptionsWriteTheirFlags(Robolectric.buildActivity(HackActivity.class).setup().get());
    }

    @Test
    public void chineseStartScreenDoesTheSame() throws Exception {
        GmApplication.saveFile(1, 1);
        TempActivity activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        assertEquals("0", AppStartTest.localStorage().getString("gold"));
        assertTrue(view(activity, 0).getText().toString().contains("请先开启mod菜单功能再进入游戏"));
        assertEnterButtonStartsTheGameWithoutFlags(activity);
        assertOptionsWriteTheirFlags(activity);
    }
}

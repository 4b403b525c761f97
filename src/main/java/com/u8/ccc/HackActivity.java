/*
 * Shows a start screen with a notice and a button, in Chinese or English depending on the system
 * locale, before handing off to the activity named in the app's meta-data. onClick maps a view's
 * string tag to a group of keys, sets them to "1" through GmApplication.saveFile, then starts that
 * activity. The button built in onCreate has its own listener that only starts the activity.
 * onCreate also resets "gold" to "0" each time it runs.
 */
package com.u8.ccc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class HackActivity extends Activity implements View.OnClickListener {

    /**
     * Holds this activity so that the anonymous listener and onClick launch through one shared
     * reference.
     */
    public Activity activity;

    public String englishNotice;  // 英文提示信息
    public String chineseNotice;  // 中文提示信息
    public String englishButtonText;  // 英文按钮文本
    public String chineseButtonText;  // 中文按钮文本

    /**
     * Reads the first entry of the user's locale list on API 24 and later, and the default locale
     * before that.
     */
    public static boolean isChineseLocale() {
        Locale systemLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = LocaleList.getDefault().get(0);
        } else {
            systemLocale = Locale.getDefault();
        }
        String currentLanguage = systemLocale.getLanguage();
        // All five constants have the language code "zh", so any Chinese locale, such as zh-CN or
        // zh-TW, returns true; every other language falls back to the English texts.
        return Locale.CHINA.getLanguage().equals(currentLanguage)
                || Locale.CHINESE.getLanguage().equals(currentLanguage)
                || Locale.TAIWAN.getLanguage().equals(currentLanguage)
                || Locale.TRADITIONAL_CHINESE.getLanguage().equals(currentLanguage)
                || Locale.SIMPLIFIED_CHINESE.getLanguage().equals(currentLanguage);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Stays -1 for a tag not in the list, so no key is written but the launch below still
        // runs.
        int tagInt = -1;

        // 将 tag 转换为整数
        switch (tag) {
            case "rumen":
                tagInt = 0;
                break;
            case "yiban":
                tagInt = 1;
                break;
            case "kunnan":
                tagInt = 2;
                break;
            case "emeng":
                tagInt = 3;
                break;
        }

        // 打开相应功能
        switch (tagInt) {
            // Case 0 sets gold, gold1, gold2, Power, Speed and repair_Skill, by their positions in
            // GmApplication.types; each case ends in break, so only one group is written.
            case 0:
                // 新手功能
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
                GmApplication.saveFile(4, 1);
                GmApplication.saveFile(5, 1);
                GmApplication.saveFile(8, 1);
                break;
            case 1:
                // 一般功能
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
                break;
            // Case 2 writes HpUp only, and case 3 writes HpUp, Rage and StartTimer.
            case 2:
                // 困难功能
                GmApplication.saveFile(0, 1);
                break;
            case 3:
                // 恶梦功能
                GmApplication.saveFile(0, 1);
                GmApplication.saveFile(6, 1);
                GmApplication.saveFile(7, 1);
                break;
        }

        // 启动 meta-data 中指定的启动 Activity, 进入游戏
        try {
            // The class name comes from the manifest meta-data key cchanhua_launcher_activity and
            // is loaded by reflection; if the package or the class cannot be found, the error is
            // printed and this screen stays open.
            Class<?> cls = Class.forName(activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("cchanhua_launcher_activity"));
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        englishNotice = "\n\n\n\n\nbefore you start the game\n,please open the mod menu function first\notherwise mod function will be invalid\n\n\n\n\n";
        chineseNotice = "\n\n\n\n\n请先开启mod菜单功能再进入游戏\n进入游戏主界面后再开启菜单无效。\n\n\n\n\n";
        englishButtonText = "please open the mod menu\n function first";
        chineseButtonText = "开启想要功能后\n再点进入游戏";

        // 根据语言环境设置提示信息
        boolean isChinese = isChineseLocale();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView textView = new TextView(this);
        textView.setText(isChinese ? chineseNotice : englishNotice);
        textView.setTextColor(Color.WHITE);

        Button button = new Button(this);
        button.setText(isChinese ? chineseButtonText : englishButtonText);
        // Unlike onClick, this listener writes no keys and only launches, so the keys it leaves
        // behind are those set earlier by onClick or onCreate.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动 meta-data 中指定的启动 Activity, 进入游戏
                try {
                    Class<?> cls = Class.forName(activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("cchanhua_launcher_activity"));
                    Intent intent = new Intent(activity, cls);
                    activity.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        mLinearLayout.addView(textView, layoutParams);
        mLinearLayout.addView(button, layoutParams);

        setContentView(mLinearLayout);
        // Runs after the Application has zeroed all keys, so "gold" is "0" again whenever this
        // screen is created, even if onClick had set it to "1".
        GmApplication.saveFile(1, 0);
    }
}

/*
 * Chinese-only form of the same start screen: it shows a fixed notice and a button whose listener
 * starts the activity named in the manifest meta-data. onClick maps a view's string tag to a group
 * of keys, sets them to "1" through GmApplication.saveFile, then starts that activity the same
 * way. onCreate resets "gold" to "0" each time the screen is created.
 */
package com.u8.ccc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TempActivity extends Activity implements View.OnClickListener {

    /**
     * Kept for the anonymous listener, which reaches the activity through this field rather than
     * through its own this.
     */
    public Activity mActivity;

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Left at -1 for an unknown tag, so no key changes, yet the launch below still runs.
        int tagInt = -1;

        // 将 tag 转换为整数
        switch (tag) {
            // Arrow cases never fall through, so no break is needed and exactly one branch runs.
            case "rumen" -> tagInt = 0;
            case "yiban" -> tagInt = 1;
            case "kunnan" -> tagInt = 2;
            case "emeng" -> tagInt = 3;
        }

        // 打开相应功能
        switch (tagInt) {
            // Sets gold, gold1, gold2, Power, Speed and repair_Skill, by their positions in
            // GmApplication.types.
            case 0 -> {
                // 新手功能
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
                GmApplication.saveFile(4, 1);
                GmApplication.saveFile(5, 1);
                GmApplication.saveFile(8, 1);
            }
            case 1 -> {
                // 一般功能
                GmApplication.saveFile(1, 1);
                GmApplication.saveFile(2, 1);
                GmApplication.saveFile(3, 1);
            }
            // Case 2 writes HpUp only, and case 3 adds Rage and StartTimer to it.
            case 2 -> {
                // 困难功能
                GmApplication.saveFile(0, 1);
            }
            case 3 -> {
                // 恶梦功能
                GmApplication.saveFile(0, 1);
                GmApplication.saveFile(6, 1);
                GmApplication.saveFile(7, 1);
            }
        }
        // 启动 meta-data 中指定的启动 Activity, 进入游戏
        try {
            // If the package or the named class cannot be found, the error is printed and this
            // screen stays shown.
            Class<?> cls = Class.forName(mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("cchanhua_launcher_activity"));
            Intent intent = new Intent(mActivity, cls);
            mActivity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView textView = new TextView(this);
        textView.setText("\n\n\n\n\n请先开启mod菜单功能再进入游戏\n" +
                "进入游戏主界面后再开启菜单无效。\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n");
        textView.setTextColor(Color.WHITE);

        Button button = new Button(this);
        button.setText("开启想要功能后\n" +
                "再点进入游戏");
        // The button's own listener skips the key writes and only launches.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动 meta-data 中指定的启动 Activity, 进入游戏
                try {
                    Class<?> cls = Class.forName(mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("cchanhua_launcher_activity"));
                    Intent intent = new Intent(mActivity, cls);
                    mActivity.startActivity(intent);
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
        // Runs after the views are set and after GmApplication.onCreate has zeroed all keys, so
        // "gold" is back to "0" whenever this screen is created, even if onClick had set it
        // before.
        GmApplication.saveFile(1, 0);
    }
}

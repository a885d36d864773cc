/*
 * Lets the user choose one of five font sizes. The choice is stored as its label string under
 * TEXT_SIZE in the "sp_setting" preferences. setupLayout reads the stored label, defaulting to
 * TEXT_NORMAL, and shows the check icon for it. Tapping a row saves the new label, moves the icon
 * and closes the page. getFontSize converts the stored label into a number.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 设置字体字号
 */
public class SettingTextSizeActivity extends BaseActivity {
    /**
     * Preference key for the chosen label; it is read and written with the "sp_setting" file name.
     */
    public static final String TEXT_SIZE = "text_size";

    public static final String TEXT_HUGE = "超大";
    public static final String TEXT_BIG = "大";
    public static final String TEXT_NORMAL = "正常";
    public static final String TEXT_LITTLE = "小";
    public static final String TEXT_TINY = "极小";

    private String currentTextSize;

    /**
     * Check-icon view ids in the order huge, big, normal, little, tiny. Indexes 0 to 4 line up
     * with the branches in setupLayout and onClick.
     */
    private static int[] iconArray = new int[]{R.id.iv_icon_huge_correct, R.id.iv_icon_big_correct, R.id.iv_icon_normal_correct,
            R.id.iv_icon_little_correct, R.id.iv_icon_tiny_correct};

    public static void startActivity(Context con) {
        Intent intent = new Intent();
        intent.setClass(con, SettingTextSizeActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_text_size;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar actionBar = (JinYunActionBar) this.findViewById(R.id.ab_setting_text_size);
        actionBar.initBackActoinBar("选择字体、字号");
        this.findViewById(R.id.rl_text_size_huge).setOnClickListener(this);
        this.findViewById(R.id.rl_text_size_big).setOnClickListener(this);
        this.findViewById(R.id.rl_text_size_normal).setOnClickListener(this);
        this.findViewById(R.id.rl_text_size_little).setOnClickListener(this);
        this.findViewById(R.id.rl_text_size_tiny).setOnClickListener(this);
        // Any stored value other than the first four labels falls into the last branch, which
        // shows the tiny icon.
        currentTextSize = SPUtils.getString(this, "sp_setting", TEXT_SIZE, TEXT_NORMAL);
        if (TextUtils.equals(currentTextSize, TEXT_HUGE)) {
            refreshIcon(iconArray[0]);
        } else if (TextUtils.equals(currentTextSize, TEXT_BIG)) {
            refreshIcon(iconArray[1]);
        } else if (TextUtils.equals(currentTextSize, TEXT_NORMAL)) {
            refreshIcon(iconArray[2]);
        } else if (TextUtils.equals(currentTextSize, TEXT_LITTLE)) {
            refreshIcon(iconArray[3]);
        } else {
            refreshIcon(iconArray[4]);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_text_size_huge) {
            // Each branch saves the label before finishing, so a later getFontSize call sees the
            // new choice.
            SPUtils.putString(this, "sp_setting", TEXT_SIZE, TEXT_HUGE);
            refreshIcon(iconArray[0]);
            finish();
        } else if (id == R.id.rl_text_size_big) {
            SPUtils.putString(this, "sp_setting", TEXT_SIZE, TEXT_BIG);
            refreshIcon(iconArray[1]);
            finish();
        } else if (id == R.id.rl_text_size_normal) {
            SPUtils.putString(this, "sp_setting", TEXT_SIZE, TEXT_NORMAL);
            refreshIcon(iconArray[2]);
            finish();
        } else if (id == R.id.rl_text_size_little) {
            SPUtils.putString(this, "sp_setting", TEXT_SIZE, TEXT_LITTLE);
            refreshIcon(iconArray[3]);
            finish();
        } else if (id == R.id.rl_text_size_tiny) {
            SPUtils.putString(this, "sp_setting", TEXT_SIZE, TEXT_TINY);
            refreshIcon(iconArray[4]);
            finish();
        }

    }

    public static int getFontSize(Context context){
        String textSize = SPUtils.getString(context, "sp_setting", SettingTextSizeActivity.TEXT_SIZE, SettingTextSizeActivity.TEXT_NORMAL);
        // Returns 18 for TEXT_NORMAL and for any unmatched value. Examples: "超大" gives 25, "大"
        // gives 22, "小" gives 13 and "极小" gives 9.
        int fontSize = 18;
        if(TextUtils.equals(TEXT_HUGE,textSize)){
            fontSize = 25;
        }else if(TextUtils.equals(TEXT_BIG,textSize)){
            fontSize = 22 ;
        }else if(TextUtils.equals(TEXT_LITTLE,textSize)){
            fontSize = 13 ;
        }else if(TextUtils.equals(TEXT_TINY,textSize)){
            fontSize = 9 ;
        }
        return fontSize;
    }

    /**
     * The argument is a view id taken from iconArray, not an array position. The matching icon
     * becomes visible and the other four become invisible.
     */
    private void refreshIcon(int index) {
        for (int i = 0; i < iconArray.length; i++) {
            if (iconArray[i] == index) {
                findViewById(iconArray[i]).setVisibility(View.VISIBLE);
            } else {
                findViewById(iconArray[i]).setVisibility(View.INVISIBLE);
            }
        }


    }

}

/*
 * Holds one IOSPupopMenu row as its text, text colour and a click listener, which may be null.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.view.View;

/**
 * IOSPupopMenu 的一个菜单项：文字、文字颜色和点击事件
 */
public class MenuItem {

    public String text;

    public int textColor;

    public View.OnClickListener onClickListener;

    public MenuItem(String text, int textColor, View.OnClickListener onClickListener) {
        this.text = text;
        this.textColor = textColor;
        this.onClickListener = onClickListener;
    }
}

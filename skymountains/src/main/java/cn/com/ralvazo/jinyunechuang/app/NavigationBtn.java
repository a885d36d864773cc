/*
 * Holds the icon resource and click handler for one button on the right of a page header;
 * BTN_SEARCH and BTN_SETTING are string keys naming such buttons.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.view.View;

/**
 * 页面头部导航标题，右侧的图标按钮封装类
 */
public class NavigationBtn {

    public static final String BTN_SEARCH = "search";
    public static final String BTN_SETTING = "setting";

    public int icon;

    public View.OnClickListener onClickListener;

    public NavigationBtn(int icon, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.onClickListener = onClickListener;
    }
}

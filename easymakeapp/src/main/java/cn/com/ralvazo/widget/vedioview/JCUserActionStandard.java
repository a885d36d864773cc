/*
 * Adds codes for thumbnail start clicks and blank-area clicks.
 */
package cn.com.ralvazo.widget.vedioview;

/**
 * 扩展默认的用户操作
 */

public interface JCUserActionStandard extends JCUserAction{

    int ON_CLICK_START_THUMB = 101; //点击播放按钮的点击处理
    int ON_CLICK_BLANK = 102; //点击空白部分
}

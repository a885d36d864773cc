/*
 * LinearLayout subclass with no added behaviour, used as the panel type that
 * KeyboardLayout.setPanel accepts.
 */
package cn.com.ralvazo.jinyunechuang.widget.keyboardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * KeyboardLayout 中的面板（编辑器等），贴在软键盘上方
 */
public class KeyboardPanelLayout extends LinearLayout {

    public KeyboardPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

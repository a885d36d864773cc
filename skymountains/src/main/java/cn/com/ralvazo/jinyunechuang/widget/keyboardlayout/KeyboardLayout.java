/*
 * Root LinearLayout whose only addition is setPanel, which makes the given panel clickable so taps
 * inside it stop there. The panel is not stored.
 */
package cn.com.ralvazo.jinyunechuang.widget.keyboardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 包含面板的根布局：点击面板以外的区域由本布局的点击事件处理，面板内的点击不会传到本布局
 */
public class KeyboardLayout extends LinearLayout {

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanel(KeyboardPanelLayout panel) {
        // 面板自己消费点击，避免点在面板空白处时触发外部的关闭
        panel.setClickable(true);
    }
}

/*
 * Builds a centred text button whose background is one GradientDrawable owned by the button, with
 * a thin border in COLOR. setChosen only swaps the fill and text colours between white and COLOR,
 * so the group can restyle its buttons on every click without creating new drawables.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button of EnableSimpleChangeBtnGroup: filled blue with white text when chosen, white with blue
 * text otherwise.
 */
public class EnableSimpleChangeButton extends TextView {

    static final int COLOR = Color.parseColor("#1E88E5");

    private final GradientDrawable background = new GradientDrawable();

    public EnableSimpleChangeButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is 8 dp in pixels and the border is an eighth of it, at least 1 px: at density 2
        // that gives 16 px padding and a 2 px border.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        background.setStroke(Math.max(1, padding / 8), COLOR);
        setBackground(background);
        setChosen(false);
    }

    public void setChosen(boolean chosen) {
        setSelected(chosen);
        background.setColor(chosen ? COLOR : Color.WHITE);
        setTextColor(chosen ? Color.WHITE : COLOR);
    }
}

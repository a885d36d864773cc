package cn.com.ralvazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.ralvazo.widget.callback.BtnGroupClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width buttons of which one is chosen; the first is chosen at the start.
 */
public class EnableSimpleChangeBtnGroup extends LinearLayout {

    public EnableSimpleChangeBtnGroup(Context context) {
        super(context);
    }

    public EnableSimpleChangeBtnGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the buttons with one per text. A click chooses that button and then tells the
     * callback its index, also when it was already chosen.
     */
    public List<EnableSimpleChangeButton> initBtnGroupLayout(Builder builder, final BtnGroupClickCallback callback) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        final List<EnableSimpleChangeButton> buttons = new ArrayList<>();
        for (int i = 0; i < builder.texts.length; i++) {
            final int index = i;
            EnableSimpleChangeButton button = new EnableSimpleChangeButton(builder.context);
            button.setText(builder.texts[i]);
            button.setTag(builder.ids[i]);
            button.setChosen(i == 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (EnableSimpleChangeButton b : buttons) {
                        b.setChosen(b == v);
                    }
                    if (callback != null) {
                        callback.afterClick(index);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
        return buttons;
    }

    public static class Builder {
        Context context;
        String[] texts;
        String[] ids;

        /**
         * One button per text; the id of each button is kept as its tag.
         */
        public Builder(Context context, String[] texts, String[] ids) {
            this.context = context;
            this.texts = texts;
            this.ids = ids;
        }
    }
}

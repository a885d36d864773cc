/*
 * BitmapDrawable whose draw override just delegates, drawing exactly as BitmapDrawable does.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class MyDrawable extends BitmapDrawable {

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
    }
}

/*
 * A vertical A–Z index bar. It draws the letters evenly down the view and maps the touch Y
 * position to a letter index. dispatchTouchEvent consumes every event and keeps the current index
 * in choose. It reports changes to the registered listener, along with whether the finger is still
 * down.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class LettersSlideBar extends View {

    /**
     * Public, static and mutable, so the order and count here drive both the drawing and the touch
     * mapping.
     */
    public static String[] letters = {"A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",};

    private Paint paint = new Paint();
    private boolean isTouched = false;
    private OnTouchLetterChangeListenner listenner;
    /**
     * -1 means no letter is chosen.
     */
    private int choose = -1;
    private int textColor;
    private int textSize;

    public LettersSlideBar(Context context) {
        this(context, null);
    }

    public LettersSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.letter_index_color);
        // Fallback size in pixels, used when the layout gives no textSize attribute.
        textSize = 20;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LettersSlideBar);
        textColor = a.getColor(R.styleable.LettersSlideBar_textColor, textColor);
        textSize = a.getDimensionPixelSize(R.styleable.LettersSlideBar_textSize, textSize);
        a.recycle();
    }

    /**
     * 返回全部字母, 位置初始为0
     */
    public Map<String, Integer> getLetterPositionMap() {
        Map<String, Integer> letterPositionMap = new LinkedHashMap<>();
        for (String letter : letters) {
            letterPositionMap.put(letter, 0);
        }
        return letterPositionMap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int oldChoose = choose;
        // Example: height 520, 26 letters, y 45 gives 45 / 520 * 26 = 2.25, so index 2 ("C").
        // Touches below the bottom edge give 26 or more and are ignored below.
        final int c = (int) (event.getY() / getHeight() * letters.length);// 点击y坐标所占总高度的比例*总数量
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Once lifted, the listener receives isTouched false, so it can hide any letter
                // popup it shows while dragging.
                isTouched = false;
                break;
            case MotionEvent.ACTION_DOWN:
                isTouched = true;
                break;
        }
        // Fires when the touch enters a different letter or is lifted. choose changes only when a
        // listener is set and c is in range.
        if (oldChoose != c || event.getAction() == MotionEvent.ACTION_UP) {
            if (listenner != null) {
                if (c >= 0 && c < letters.length) {
                    choose = c;
                    listenner.onTouchLetterChange(isTouched, c, letters[c]);
                    invalidate();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reset after the up has been reported, so a new touch on the same letter still
            // differs from choose and fires.
            choose = -1;
        }
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();// 获取对应宽度
        // Integer division leaves any remainder unused at the bottom. Each letter's baseline sits
        // at the bottom of its slot.
        int singleHeight = getHeight() / letters.length;// 获取每一个字母的高度
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(textColor);
            paint.setAntiAlias(true);//抗锯齿
            paint.setTextSize(textSize);
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            canvas.drawText(letters[i], xPos, singleHeight * (i + 1), paint);
            // reset clears colour, anti-aliasing and size, which is why all three are set again on
            // each pass.
            paint.reset();// 重置画笔
        }
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, int choose, String letter);
    }

    /**
     * 设置监听
     */
    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        this.listenner = listenner;
    }

}

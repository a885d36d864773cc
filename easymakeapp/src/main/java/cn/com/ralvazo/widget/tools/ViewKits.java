/*
 * Static Android view helpers that build state-dependent colors and rounded or outlined
 * backgrounds, color every match of a phrase inside a TextView, show or hide the soft keyboard,
 * and build a row of equal-width text buttons with a sliding underline. Builder collects the row's
 * settings and its build call runs initHorizontalBtnsContainUnderline, which asks initUnderline
 * for the cursor view and then creates the buttons. The static fields offset and currentPos are
 * shared by every such row: a pre-draw listener keeps offset equal to one underline cell's width,
 * and moveCursorTo multiplies it by button positions to get pixel distances.
 */
package cn.com.ralvazo.widget.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.widget.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 视图操作的工具类，如生成colorStates、stateListDrawable、绘制横向按钮等
 */
public class ViewKits {

    //-----------------------------------colorStates、stateListDrawable、gradientDrawable创建-------------------
    public static final int[] STATE_NORMAL = new int[]{};
    /**
     * Matches only when the view is both enabled and pressed.
     */
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    /**
     * A negated attribute matches when that state is absent, i.e. the view is disabled.
     */
    public static final int[] STATE_NOT_ENABLE = new int[]{-android.R.attr.state_enabled};


    public static ColorStateList createColorState(int notEnableColor, int pressedColor) {
        // Entries are tried in order and the first match wins, so the empty STATE_NORMAL array,
        // which matches every state, must stay last as the fallback.
        int[][] states = new int[][]{STATE_PRESSED, STATE_NOT_ENABLE, STATE_NORMAL};
        int colors[] = new int[]{pressedColor, pressedColor, notEnableColor};
        return new ColorStateList(states, colors);
    }

    public static StateListDrawable createStateListDrawable(float[] corner, int normalColor, int pressedColor, int notEnableColor) {
        StateListDrawable drawable = new StateListDrawable();
        // Each state gets its own GradientDrawable, built from the same corner array.
        drawable.addState(STATE_PRESSED, ViewKits.createGradientDrawable(corner, pressedColor));
        drawable.addState(STATE_NOT_ENABLE, ViewKits.createGradientDrawable(corner, notEnableColor));
        drawable.addState(STATE_NORMAL, ViewKits.createGradientDrawable(corner, normalColor));
        return drawable;
    }


    /**
     * 创建 stateBtn 的背景状态列表
     */
    public static StateListDrawable createStateListDrawable(Context context, int normalColorRes, int pressedColorRes, int notEnableColorRes) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Resource ids are resolved through ContextCompat, so color or drawable resources both
        // work here.
        stateListDrawable.addState(STATE_PRESSED, ContextCompat.getDrawable(context, pressedColorRes));
        stateListDrawable.addState(STATE_NOT_ENABLE, ContextCompat.getDrawable(context, notEnableColorRes));
        stateListDrawable.addState(STATE_NORMAL, ContextCompat.getDrawable(context, normalColorRes));
        return stateListDrawable;
    }

    public static StateListDrawable createStateListDrawable(float corner, int normalColor, int pressedColor, int notEnableColor) {
        // Each of the four corners takes an x and a y radius, so one value fills all eight slots,
        // e.g. 8f gives {8,8,8,8,8,8,8,8}.
        return createStateListDrawable(new float[]{corner, corner, corner, corner, corner, corner, corner, corner},
                normalColor, pressedColor, notEnableColor);
    }

    public static GradientDrawable createGradientDrawable(float[] corner, int color) {
        GradientDrawable gradient = new GradientDrawable();
        // setCornerRadii expects eight values, x/y pairs clockwise from the top-left corner.
        gradient.setCornerRadii(corner);
        gradient.setColor(color);
        return gradient;
    }

    public static GradientDrawable createGradientDrawable(float[] corner, int color, int strokeWidth, int strokeColor) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadii(corner);
        // A color of 0 skips setColor, leaving the fill unset so only the stroke outline is drawn.
        if (color != 0) {
            gradient.setColor(color);
        }
        gradient.setStroke(strokeWidth, strokeColor);
        return gradient;
    }

    //----------------常用的标记控件操作，界面切换动画-------------------

    /**
     * <p>给view设置不同的背景和前景色状态来区分（常用于判断第几个选项被选中）
     */
    public static class Builder {
        /**
         * Values are button labels and keys are handed back to the callback; buttons follow the
         * map's key iteration order, so an ordered map gives a stable order.
         */
        Map<Object, String> dataMap;
        HorizontalBtnsCallback callback;
        /**
         * Zero-based index of the button shown as checked at first; it is also the only underline
         * cell that gets a background.
         */
        int checkedPos = 0;
        /**
         * Given in dp and converted to pixels per button.
         */
        int itemHeight;
        /**
         * Used directly as the underline cell height in pixels.
         */
        int underlineHeight;
        /**
         * Color resource id; leaving it 0 builds the row with no underline.
         */
        int checkedColorId;
        int unCheckColorId;

        float textSize;
        Activity activity;
        View layout;  // 包含上述控件的帅选布局控件

        public Builder() {
        }

        /**
         * Call last, after the setters; it adds new views to the containers each time, so a second
         * call appends another row of buttons.
         */
        public void build(Activity activity) {
            this.activity = activity;
            initHorizontalBtnsContainUnderline(this);
        }

        public Builder callback(HorizontalBtnsCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder dataMap(Map<Object, String> dataMap) {
            this.dataMap = dataMap;
            return this;
        }

        public Builder checkedPos(int checkedPos) {
            this.checkedPos = checkedPos;
            return this;
        }

        public Builder itemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder underlineHeight(int underlineHeight) {
            this.underlineHeight = underlineHeight;
            return this;
        }

        public Builder checkedColorId(int checkedColorId) {
            this.checkedColorId = checkedColorId;
            return this;
        }

        public Builder unCheckColorId(int unCheckColorId) {
            this.unCheckColorId = unCheckColorId;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder layout(View layout){
            this.layout = layout;
            return this;
        }
    }


    //--------------------------------------------------TextView的颜色标记操作----------------------------------

    private static int currentPos;  // 当前选中的位置
    /**
     * Width of one underline cell in pixels; stays 0 until the underline is first pre-drawn, so
     * earlier cursor moves travel no distance.
     */
    private static int offset; // 游标左右平移距离

    /**
     * 当文字中包含颜色的部分进行突出显示
     *
     * @param textView
     * @param fullStr   文本信息
     * @param flaggedStr 需要进行突出显示的内容
     */
    public static void flagTextColor(TextView textView, String fullStr, String flaggedStr, int color) {
        flagTextColor(textView, fullStr, flaggedStr, color, null);
    }

    public static void flagTextColor(TextView textView, String fullStr, String flaggedStr, int color, final View.OnClickListener clickListener) {
        // Without the empty check the loop below would never advance, since start = findIndex + 0;
        // when nothing matches the TextView's text is left as it was.
        if (flaggedStr.isEmpty() || !fullStr.toLowerCase().contains(flaggedStr.toLowerCase()))
            return;
        int len = flaggedStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder(fullStr);
        int start = 0;
        int findIndex;
        while (true) {
            // Matching ignores case; searching resumes after the previous match, so matches never
            // overlap, e.g. "bc" in "Abcabc" is colored at 1–3 and 4–6.
            findIndex = fullStr.toLowerCase().indexOf(flaggedStr.toLowerCase(), start);
            if (-1 == findIndex) {
                break;
            }
            ForegroundColorSpan flaggedSpan = new ForegroundColorSpan(color);
            start = findIndex + len;
            // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the color too.
            style.setSpan(flaggedSpan, findIndex, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (null != clickListener) {
                // MyClickableSpan keeps the default link styling off, so the clickable text shows
                // only the color span.
                style.setSpan(new ViewKits.MyClickableSpan() {
                    public void onClick(View view) {
                        clickListener.onClick(view);
                    }
                }, findIndex, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Clicks reach a ClickableSpan only when the TextView uses LinkMovementMethod.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        textView.setText(style);
    }

    //----------------------------------------------输入法的显示--------------------------------
    /**
     * 显示输入法
     * @param activity
     */
    public static void showSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles rather than forcing the keyboard open, so calling it while the keyboard
            // is up can hide it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏输入法
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view; with no focused view nothing is
            // hidden.
            View focusView = activity.getCurrentFocus();
            if (focusView != null) {
                focusView.clearFocus();
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }
//-----------------------------------------------游标滑动-----------------------------------------

    /**
     * <p>初始化横向按钮控件（TextView）内包含了在字符下方显示游标操作
     *
     * @param param 包含了多个按钮的信息，例如带唯一key的内容字符串，当按钮的坐标值、宽度、高度、位置等信息
     */
    public static void initHorizontalBtnsContainUnderline(Builder param) {
        // Looks the container up in the given layout when one is set, otherwise in the activity's
        // content.
        LinearLayout fileTypeView = (LinearLayout) (param.layout == null? param.activity.findViewById(R.id.line_horizontal_btns) :
                param.layout.findViewById(R.id.line_horizontal_btns));
        final Set<Object> keySet = param.dataMap.keySet();
        final int SIZE = keySet.size();
        // The underline is built before the buttons so the initially checked button can move it.
        ImageView underline = param.checkedColorId != 0 ? initUnderline(param, SIZE) : null;
        final List<TextView> materialUploadFileTypeTVs = new ArrayList<TextView>();
        // 初始化按钮
        int index = 0;
        for (final Object key : keySet) {
            final int position = index;
            TextView button = new TextView(param.activity);
            button.setText(param.dataMap.get(key));
            button.setTag(position);
            button.setTextSize(param.textSize);
            // Converts dp to pixels, e.g. 40dp at density 2.0 gives 80px.
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)param.itemHeight, param.activity.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,(int)height, 0.5f);
            button.setGravity(Gravity.CENTER);
            if (position == param.checkedPos) {
                button.setTextColor(ContextCompat.getColor(param.activity, param.checkedColorId));
                if (underline != null) {
                    // Moves from the static currentPos, which may still hold a position from
                    // another row.
                    moveCursorTo(underline, currentPos, position);
                }
                currentPos = param.checkedPos;
            } else {
                button.setTextColor(ContextCompat.getColor(param.activity, param.unCheckColorId));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the button's index; the list is full by then because clicks
                    // arrive only after the loop ends.
                    int pos = (Integer) v.getTag();
                    for (int i = 0; i < SIZE; i++) {
                        TextView curFileType = materialUploadFileTypeTVs.get(i);
                        curFileType.setTextColor(ContextCompat.getColor(param.activity, pos == i ? param.checkedColorId : param.unCheckColorId));
                    }
                    if (underline != null)
                        moveCursorTo(underline, currentPos, pos);
                    currentPos = pos;
                    // The callback is invoked without a null check, so Builder.callback must be
                    // set before any click.
                    param.callback.clickCallback(key, pos);
                }
            });
            fileTypeView.addView(button, params);
            materialUploadFileTypeTVs.add(button);
            index++;
        }
    }

    /**
     * 初始化默认的游标，游标显示的颜色为checkedColorId的颜色
     *
     * @param param
     * @param beanNum   默认的游标个数
     */

    private static ImageView initUnderline(Builder param, int beanNum) {
        LinearLayout underlineLayout = (LinearLayout) (param.layout == null ? param.activity.findViewById(R.id.underline_layout) :
                param.layout.findViewById(R.id.underline_layout));
        // The container is still looked up first; a row with no items gets no underline.
        if (beanNum <= 0)
            return null;
        ImageView underline = null;
        // One weighted cell per button keeps each cell under its button; only the checked cell
        // gets a background and is returned as the cursor.
        for (int i = 0; i < beanNum; i++) {
            final ImageView curImg = new ImageView(param.activity);
            if (i == param.checkedPos) {
                curImg.setBackgroundResource(param.checkedColorId);
                // Runs before every draw of the cell, so offset tracks its current laid-out width.
                curImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        offset = curImg.getWidth();
                        return true;
                    }
                });
                // Stays null if checkedPos is outside 0..beanNum-1, and the row then has no
                // cursor.
                underline = curImg;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, param.underlineHeight, 1);
            underlineLayout.addView(curImg, lp);
        }
        return underline;
    }

    /**
     * 移动游标，从当前位置移动到目标位置
     *
     * @param v     游标视图
     * @param currentPos 当前位置
     * @param index 按钮的序列
     */
    public static void moveCursorTo(View v, int currentPos, int index) {
        // Uses the static cell width recorded by initUnderline.
        moveCursorTo(v, offset, currentPos, index);
    }

    public static void moveCursorTo(View v, int offset, int currentPos, int index) {
        // Distances are cell widths times positions, e.g. offset 120 from 0 to 2 animates from 0
        // to 240px.
        int fromX = offset * currentPos;
        int toX = offset * index;
        // The translation is relative to the view's laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(200);
        // fillAfter keeps the view at toX after the 200ms animation, where the next move starts
        // when currentPos was updated.
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }

    /**
     *
     * 设置是否按下的背景色
     */
    @SuppressLint("NewApi")
    public static void initClickBg(View v, int pressBgColor) {
        StateListDrawable backgroundRoundCornerSld = new StateListDrawable();
        // Pressed and enabled shows pressBgColor, enabled alone shows transparent; a disabled view
        // matches no entry.
        backgroundRoundCornerSld.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, new ColorDrawable(pressBgColor));
        backgroundRoundCornerSld.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(Color.TRANSPARENT));
        // View.setBackground exists only from API 16, so older versions use the older setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(backgroundRoundCornerSld);
        } else {
            v.setBackgroundDrawable(backgroundRoundCornerSld);
        }
    }

    /**
     * Left abstract so each use supplies onClick; the empty updateDrawState keeps the span from
     * changing the text's paint.
     */
    public abstract static class MyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * <p>点击回调函数</p>
     */
    public static interface HorizontalBtnsCallback {
        /**
         * Receives the clicked button's dataMap key and its zero-based position.
         */
        public void clickCallback(Object key, int position);
    }

//-----------------------------------------------View的基本属性设置--------------------------------

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBackground(View v, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(drawable);
        } else {
            v.setBackground(drawable);
        }
    }

    public static void initOvalShapeBean(View circleView, int colorId, int width, int height, Context context) {
        int color = ContextCompat.getColor(context, colorId);
        // Three equal gradient colors give a solid fill.
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color, color});
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadius(5);
        // Width and height set the drawable's intrinsic size in pixels.
        shape.setSize(width, height);
        setBackground(circleView, shape);
    }

    /**
     * Rounds half away from zero: 10dp at density 2.75 gives 28, and -10dp gives -28.
     */
    public static final int dip2Px(Context context,float dp) {
        if (dp < 0.0F)
            return -1 * (int) (-1.0F * dp * context.getResources().getDisplayMetrics().density + 0.5F);
        else
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static void initRectShapeBean(View circleView, int colorId, int corner, int strokeWidth, int strokeColorId, Context context) {
        GradientDrawable shape;
        // A colorId of 0 builds a shape with no fill.
        if (colorId == 0) {
            shape = new GradientDrawable();
        }  else {
            int color = ContextCompat.getColor(context, colorId);
            shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color, color});
        }
        shape.setCornerRadius(corner);
        // A zero width skips the stroke, so strokeColorId is not resolved then.
        if (strokeWidth != 0)
            shape.setStroke(strokeWidth, ContextCompat.getColor(context, strokeColorId));
        setBackground(circleView, shape);
    }

    public static void setBold(TextView tv) {
        // Bold is drawn by the paint, so it works even when the typeface has no bold style.
        tv.getPaint().setFakeBoldText(true);
    }

}

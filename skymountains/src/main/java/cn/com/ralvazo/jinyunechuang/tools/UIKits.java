/*
 * View helpers: dp-to-pixel conversion, text colours and backgrounds that change with state,
 * hiding the soft keyboard, WebView settings, and an EditText clear button that follows the text.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

public class UIKits {

    public static int dip2Px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.0, so the result is 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文字颜色：按下或不可用（页签中表示选中）时为 pressedColor，其余为 normalColor
     */
    public static ColorStateList createColorState(Context context, int normalColor, int pressedColor) {
        // ColorStateList uses the first state set that matches: pressed, then not enabled, then
        // the empty set. The empty set matches every state, so it must stay last.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}},
                new int[]{pressedColor, pressedColor, normalColor});
    }

    /**
     * 由三张图组成：普通、按下、不可用（页签中表示选中）
     */
    public static StateListDrawable createStateListDrawable(Context context, int normalId, int pressedId, int disabledId) {
        return createStateListDrawable(ContextCompat.getDrawable(context, normalId),
                ContextCompat.getDrawable(context, pressedId), ContextCompat.getDrawable(context, disabledId));
    }

    /**
     * 由三种颜色的圆角矩形组成，radii 同 GradientDrawable.setCornerRadii
     */
    public static StateListDrawable createStateListDrawable(float[] radii, int normalColor, int pressedColor, int disabledColor) {
        return createStateListDrawable(createShape(radii, normalColor), createShape(radii, pressedColor), createShape(radii, disabledColor));
    }

    private static GradientDrawable createShape(float[] radii, int color) {
        // Each state needs its own GradientDrawable, because one drawable has only one colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    private static StateListDrawable createStateListDrawable(Drawable normal, Drawable pressed, Drawable disabled) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable also uses the first matching entry. Here disabled comes before
        // pressed, so a disabled view shows the disabled image even while pressed. The empty set,
        // which matches anything, is the fallback and goes last.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard hides whichever view in the
        // window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let pages run scripts and use web storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays a page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses the cache as the HTTP headers allow.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 输入框有内容时显示删除按钮，点击删除按钮清空输入框
     */
    public static void linkEditAndDel(final EditText editText, final View delView) {
        // The initial state is set here because the watcher only runs on later changes. INVISIBLE
        // keeps the button's space, so the layout does not shift.
        delView.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.INVISIBLE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                delView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, and that hides the button again.
                editText.setText("");
            }
        });
    }
}

/*
 * Wraps an EditText and a clear button in a RelativeLayout, both built in code by setup, so the
 * button shows only while the field is focused and holds text. Focus and text-change listeners on
 * the inner EditText both call checkClean, which recomputes the button's visibility. Tapping the
 * button empties the text, and the text watcher then hides the button again.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 可以把内容一键清除的EditText，其实就是edit下加了个按钮布局
 * 因为该控件是relative，因此使用属性上尽量在该控件上统一配置。
 */
public class CanCleanEditText extends RelativeLayout {

    private ImageView mIvCleanEdit;
    private EditText mEditText;

    public CanCleanEditText(Context context) {
        super(context);
        setup(context, null);
    }

    public CanCleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CanCleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CanCleanEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        // Repeat calls return early once the inner EditText exists, so the children are never
        // added twice.
        if (mEditText != null) {
            return;
        }
        // Right padding is zeroed so the clear button can reach the right edge, while start, top
        // and bottom padding are kept.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), 0, getPaddingBottom());
        mIvCleanEdit = new ImageView(context);
        mIvCleanEdit.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvCleanEdit.setImageResource(R.drawable.input_del);
        mIvCleanEdit.setId(R.id.iv_clean_edit);
        mIvCleanEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEdit();
            }
        });
        // The button takes a fixed 100 pixels of width and the full height, pinned to the right
        // side.
        RelativeLayout.LayoutParams rllp = new LayoutParams(100, LayoutParams.MATCH_PARENT);
        rllp.addRule(ALIGN_PARENT_RIGHT);

        addView(mIvCleanEdit, rllp);

        // The same AttributeSet goes to the inner EditText, so text attributes declared on this
        // layout in XML, such as hint or input type, take effect on it.
        mEditText = new EditText(context, attrs);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setPadding(0,0,0,0);
        mEditText.setId(R.id.et_can_clean);

        LayoutParams etLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The LEFT_OF rule uses the id set on the button, so the text area ends at the button's
        // left edge and typed text never runs under it.
        etLp.addRule(LEFT_OF, R.id.iv_clean_edit);
        addView(mEditText, etLp);

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkClean();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkClean();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at the end so the button starts hidden, because a fresh EditText has neither
        // focus nor text.
        checkClean();
    }

    void checkClean() {
        String s = getEditContent();
        // INVISIBLE rather than GONE keeps the button's 100-pixel slot reserved, so the text area
        // keeps the same width as the button shows and hides.
        mIvCleanEdit.setVisibility(mEditText.isFocused() && !TextUtils.isEmpty(s) ? VISIBLE : INVISIBLE);
    }

    // 清除输入框
    public void cleanEdit() {
        // Setting empty text fires onTextChanged, which calls checkClean and hides the button.
        mEditText.setText("");
    }

    // 获取编辑框内容
    public String getEditContent() {
        return mEditText == null ? null : mEditText.getText().toString();
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * With no attrs this falls back to 30dp in pixels. Otherwise it reads layout_height (index 1,
     * also written as attrs1.length - 1). A dimension is resolved to pixels, and any other value,
     * such as match_parent or wrap_content, is returned as its raw data (-1 or -2).
     */
    int getLayoutHeight(Context context, AttributeSet attrs) {
        int layout_height;
        if (attrs == null) {
            layout_height = ViewKits.dip2Px(context, 30);
        } else {
            final int[] attrs1 = new int[]{
                    android.R.attr.layout_width,
                    android.R.attr.layout_height};
            TypedArray a1 = context.obtainStyledAttributes(attrs, attrs1);
            TypedValue heightValue = a1.peekValue(1);
            layout_height = heightValue.type == TypedValue.TYPE_DIMENSION
                    ? (int) a1.getDimension(attrs1.length - 1, -1) : heightValue.data;
            a1.recycle();
        }
        return layout_height;
    }

    public String getTrimContent() {
        return mEditText == null ? null : mEditText.getText().toString().trim();
    }

    public void setText(int textResId) {
        mEditText.setText(textResId);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }
}

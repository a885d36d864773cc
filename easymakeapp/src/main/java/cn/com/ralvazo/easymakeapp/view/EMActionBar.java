/*
 * Builds a custom action bar as a vertical LinearLayout. The first child is an empty view sized to
 * the status bar height; for a recognised style attribute, a title row inflated from
 * layout_ab_simple is added below it. The height is cached in the static status_height, which all
 * instances share. The first instance on API 21 or later seeds the height from the platform dimen,
 * then onGlobalLayout corrects it from the window's visible frame. Back taps go to a custom
 * listener, or else to the Activity's onBackPressed.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * EasyMake自写actionbar
 */
public class EMActionBar extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    String TAG = "EMActionBar";

    //单纯Title的基础样式
    static final int STYLE_SIMPLE = 1;
    //无背影色
    static final int STYLE_JUST_TITLE = 2;
    //新闻详情页面
    static final int STYLE_NEWS_DETAIL_TITLE = 3;
    //无背景色
    static final int STYLE_SIMPLE_NO_BG = 4;


    /**
     * Zero means not yet measured; once it is set, later bars use it directly and skip measuring.
     */
    public static int status_height;
    private TextView mTvTitle;
    private ImageView mMIvBack;
    private TextView mMIvRight;

    /**
     * Spacer filling the status bar area; its background acts as the status bar color through
     * setStatusBg.
     */
    private View mSbPlaceView;

    private View.OnClickListener backListener;
    private View.OnClickListener rightListener;

    private int ema_bg_color;

    public EMActionBar(Context context) {
        super(context);
        init(context, null);
    }

    public EMActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EMActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public EMActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // The spacer exists after the first call, so repeat calls add nothing.
        if (mSbPlaceView != null) {
            return;
        }
        setOrientation(VERTICAL);
        setupStatusBar(context);
        // Without XML attributes only the spacer is added, and mTvTitle, mMIvBack and mMIvRight
        // stay null.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EMActionBar);

        // Indices 0, 1 and 2 here are positions within the EMActionBar styleable array.
        ema_bg_color = ta.getColor(1, Color.BLUE);
        Log.d(TAG, "init: " + ema_bg_color);
        int style = ta.getInt(2, 0);
        Log.d("EMActionBar", "init: " + style);


        // Style 1 paints the bar's background and shows back; 2 hides back; 3 shows back and the
        // right text with click forwarding; 4 shows back with no background set. Style 0 or any
        // other value adds no title row.
        if (STYLE_SIMPLE == style) {
            initSimpleTitle(context, ta);
        } else if (STYLE_JUST_TITLE == style) {
            initSimpleTitle(context, ta, false);
        } else if (STYLE_NEWS_DETAIL_TITLE == style) {
            initSimpleTitle(context, ta, true, true);
        } else if (STYLE_SIMPLE_NO_BG == style) {
            initSimpleNoBgTitle(context, ta);
        }

        // Recycled only after the title row is built, because initSimpleTitle reads the title text
        // from this array.
        ta.recycle();
    }

    /**
     * 初始化状态栏
     */
    private void setupStatusBar(Context context) {
        mSbPlaceView = new View(context);
        // Starts at height zero so it takes no space until a height is known.
        addView(mSbPlaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // calc status bar height
            if (status_height == 0) {
                try {
                    // Looks up the platform's status_bar_height dimen by name. A missing id (0) or
                    // a failed lookup leaves the height at zero, and the layout listener
                    // registered below can still supply it.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                        mSbPlaceView.getLayoutParams().height = statusBarHeight;
                    }
                } catch (Exception e) {
                }
                getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                // Reuses the height measured by an earlier instance.
                mSbPlaceView.getLayoutParams().height = status_height;
            }
        } else {
            // Below API 21 the spacer is removed from layout entirely.
            mSbPlaceView.setVisibility(GONE);
        }

        // init status bar color
        if (getContext() instanceof BaseActivity) {
            // Only a BaseActivity host sets the initial status bar color, from its sbIsLight().
            setLightStatusBar(((BaseActivity) getContext()).sbIsLight());
        }

    }

    public void clickBack() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.onBackPressed();
        }
    }

    void initSimpleNoBgTitle(Context context, TypedArray ta) {
        initSimpleTitle(context, ta, true);
    }

    void initSimpleTitle(Context context, TypedArray ta) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_action_bar));
        initSimpleTitle(context, ta, true);
    }

    void initSimpleTitle(Context context, TypedArray ta, boolean ishowBack) {
        initSimpleTitle(context, ta, ishowBack, false);
    }

    /**
     * A back tap calls backListener if set, else clickBack. The right view forwards taps to
     * rightListener only when isshowRight is true. Controls that are not shown are made INVISIBLE,
     * so they keep their space.
     */
    void initSimpleTitle(Context context, TypedArray ta, boolean ishowBack, boolean isshowRight) {
        String title = ta.getString(0);
        View rootView = View.inflate(context, R.layout.layout_ab_simple, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, lp);

        mTvTitle = (TextView) rootView.findViewById(R.id.tv_ab_title);
        // A missing title attribute becomes empty text.
        mTvTitle.setText(title == null ? "" : title);

        mMIvBack = (ImageView) rootView.findViewById(R.id.iv_ab_back);
        if (ishowBack) {
            mMIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backListener == null) {
                        clickBack();
                    } else {
                        backListener.onClick(v);
                    }

                }
            });
        } else {
            mMIvBack.setVisibility(INVISIBLE);
        }
        mMIvRight = (TextView) rootView.findViewById(R.id.iv_ab_right);

        if (isshowRight) {
            mMIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.onClick(v);
                    }

                }
            });
        } else {
            mMIvRight.setVisibility(INVISIBLE);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get status bar height
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            // The top of the window's visible frame is taken as the status bar height.
            int statusbarHeight = rect.top;

            // A changed value is stored even when it is zero, but the listener stays registered
            // until a positive height arrives. For example, a pass reading 0 keeps listening, and
            // a later pass reading 63 sizes the spacer and unregisters.
            if (status_height != statusbarHeight) {
                status_height = statusbarHeight;
                if (status_height > 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mSbPlaceView.getLayoutParams().height = status_height;
                    requestLayout();
                }
            }
        }
    }

    public void setAbTitle(String title) {
        // Looks the view up by id, so it does nothing when no title row was inflated.
        TextView tv = (TextView) findViewById(R.id.tv_ab_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * 仅隐藏ActionBar上的标题文字
     */

    public void setActionbarNoTitle(boolean hidetext) {
        // Needs a title row, since mTvTitle is only assigned in initSimpleTitle; the title is
        // hidden whatever the argument.
        if (mTvTitle.getVisibility() == VISIBLE) {
            mTvTitle.setVisibility(INVISIBLE);

        }
    }

    public void setBackListener(OnClickListener backListener) {

        this.backListener = backListener;

    }

    /**
     * 5.0到6.0以下版本通过 {@link #setStatusBg(int)} 设置状态栏背景
     */
    public void setLightStatusBar(boolean isLight) {

        // Only API 21 and 22 color the spacer. Integer.MIN_VALUE, read as ARGB, is black at half
        // alpha; otherwise the color is transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setStatusBg(isLight ? Integer.MIN_VALUE : Color.TRANSPARENT);
        }
    }

    public void setRightListener(OnClickListener rightListener) {

        this.rightListener = rightListener;
        View tv = findViewById(R.id.iv_ab_right);
        if (tv == null) {
            return;
        }
        // Shows the right view only when a listener is given. Taps reach the listener only if
        // initSimpleTitle attached the forwarding click handler, which it does for style 3.
        tv.setVisibility(rightListener == null ? GONE : VISIBLE);
    }

    public void setRightTextviewVisilyState(int visableState, int i) {
        // GONE and INVISIBLE are applied as they are. Any other state also sets the text to the
        // count plus a suffix, e.g. 5 gives "5跟帖". Needs a title row, since mMIvRight is only set
        // there.
        if (View.GONE == visableState | View.INVISIBLE == visableState) {
            mMIvRight.setVisibility(visableState);
        } else {
            mMIvRight.setVisibility(visableState);
            mMIvRight.setText(i + "跟帖");

        }
    }

    public void setStatusBg(int bgColor) {
        // setting bg
        Log.d("EMActionBar", "setStatusBg: " + bgColor);
        mSbPlaceView.setBackgroundColor(bgColor);
    }

    public void setTpoicNewsDetailActivityBackImage(boolean hideImage) {
        // Hides the back button if it is shown, whatever the argument; like the other mMIvBack
        // users, it needs a title row.
        if (mMIvBack.getVisibility() == VISIBLE) {
            mMIvBack.setVisibility(INVISIBLE);
        }
    }
}

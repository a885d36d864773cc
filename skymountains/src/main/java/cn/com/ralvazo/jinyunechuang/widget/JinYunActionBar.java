/*
 * Action bar built as a vertical LinearLayout: a spacer sized to the status bar height on API 21
 * and above, then one replaceable content view. The spacer height comes first from the system
 * status_bar_height dimen. On the first global layout the height is measured from the window's
 * visible frame and cached in the static status_height, so later instances size the spacer
 * directly. The init methods reuse an existing tv_action_title view or install a title or
 * back-button layout. setLightStatusBar tints the spacer only on API 21-22.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.JYSkinDelegate;

public class JinYunActionBar extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The one content view below the spacer; setContentView replaces it.
     */
    private View contentView ;
    /**
     * Shared by all instances; 0 means the height has not been measured yet.
     */
    public static int status_height = 0 ;

    private View statusBg ;

    public JinYunActionBar(Context context) {
        super(context);
        init(context) ;
    }

    public JinYunActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JinYunActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public JinYunActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        if(statusBg == null){
            setOrientation(VERTICAL);
            statusBg = new View(context) ;
            // In the layout editor the spacer is created but not added, and the status bar and
            // skin steps are skipped.
            if(isInEditMode()){
                return ;
            }
            addView(statusBg,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            if(Build.VERSION.SDK_INT >= 21) {
                if(status_height == 0) {
                    try {
                        // Looks up the platform dimen by name; any failure is swallowed, leaving
                        // the spacer at WRAP_CONTENT until onGlobalLayout sets it.
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                            statusBg.getLayoutParams().height = statusBarHeight ;
                        }
                    } catch (Exception e) {
                    }
                    // The listener is registered only when no height is cached yet.
                    getViewTreeObserver().addOnGlobalLayoutListener(this);
                }else{
                    statusBg.getLayoutParams().height = status_height ;
                }
            }else{
                // Below API 21 the spacer takes no space.
                statusBg.setVisibility(View.GONE);
            }

            // A context implementing JYSkinDelegate decides the initial status bar tint.
            if(context instanceof JYSkinDelegate){
                JYSkinDelegate delegate = (JYSkinDelegate) context;
                setLightStatusBar(delegate.sbIsLight());
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        if(this.contentView != null){
            removeView(this.contentView) ;
        }
        this.contentView = contentView;
        if(contentView != null){
            // Content height comes from the height_action_bar dimen, and the width fills the bar.
            addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    ,getResources().getDimensionPixelSize(R.dimen.height_action_bar)));
        }
    }

    public void setContentView(View contentView, int width, int height) {
        if(this.contentView != null){
            removeView(this.contentView) ;
        }
        this.contentView = contentView;
        if(contentView != null){
            addView(contentView, new LinearLayout.LayoutParams(width
                    , height));
        }
    }

    public void initTitle(String title){
        // findViewById searches the whole bar, so if any earlier content has tv_action_title, only
        // its text changes and the content is kept.
        TextView tvTitle = (TextView) findViewById(R.id.tv_action_title) ;
        if(tvTitle != null){
            tvTitle.setText(title);
        }else {
            tvTitle = new TextView(getContext()) ;
            tvTitle.setId(R.id.tv_action_title);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setSingleLine();
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setTextColor(0xffffffff);
            tvTitle.setTextSize(18);
            tvTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.height_action_bar)));
            tvTitle.setText(title);
            setContentView(tvTitle);
        }
    }

    /**
     * Back arrow calls onBackPressed; initBackAndConfirmActionBar's arrow calls finish instead.
     */
    public void initBackActoinBar(String title){
        TextView tvTitle = (TextView) findViewById(R.id.tv_action_title) ;
        if(tvTitle != null){
            tvTitle.setText(title);
        }else {
            View content = View.inflate(getContext(), R.layout.layout_action_bar, null);
            setContentView(content);
            View back = content.findViewById(R.id.iv_action_back) ;
            tvTitle = (TextView) content.findViewById(R.id.tv_action_title) ;
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getContext() instanceof Activity){
                        Activity activity = (Activity) getContext() ;
                        activity.onBackPressed();
                    }
                }
            });
            // Null title becomes an empty string here; initTitle passes it through as is.
            tvTitle.setText(title == null? "" : title);
        }
    }

    public void initBackAndConfirmActionBar(String title,String btnText){
        TextView tvTitle = (TextView) findViewById(R.id.tv_action_title) ;
        if(tvTitle != null){
            tvTitle.setText(title);
        }else {
            View content = View.inflate(getContext(), R.layout.layout_action_bar_with_confirm, null);
            setContentView(content);
            View back = content.findViewById(R.id.iv_action_back) ;
            tvTitle = (TextView) content.findViewById(R.id.tv_action_title) ;
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getContext() instanceof Activity){
                        Activity activity = (Activity) getContext() ;
                        activity.finish();
                    }
                }
            });
            // Only the confirm button's text is set here; no click listener is attached.
            TextView tvBtnConfirm = (TextView) content.findViewById(R.id.tv_action_confirm);
            tvBtnConfirm.setText(btnText);
            tvTitle.setText(title == null? "" : title);
        }
    }

    public void setStatusBg(@ColorInt int color){
        statusBg.setBackgroundColor(color);
    }

    public void setLightStatusBar(boolean isLight){
        // Applies only on API 21-22: 0x80000000 is half-transparent black and 0x00000000 fully
        // transparent.
        if(Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            setStatusBg(isLight ? 0x80000000 : 0x00000000);
        }
    }

    @Override
    public void onGlobalLayout() {
        // The top of the visible display frame is taken as the status bar height. If another
        // instance has already cached a height, this condition fails, so this spacer keeps its
        // dimen-based height and the listener stays registered.
        if(Build.VERSION.SDK_INT >= 21 && status_height ==0){
            Rect rect = new Rect() ;
            getWindowVisibleDisplayFrame(rect) ;
            status_height = rect.top ;
            // The listener is removed only after a positive height, so a zero reading is retried
            // on the next layout.
            if(status_height>0) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                statusBg.getLayoutParams().height = status_height ;
                // Requests layout so the new spacer height takes effect.
                requestLayout();
            }
        }
    }
}

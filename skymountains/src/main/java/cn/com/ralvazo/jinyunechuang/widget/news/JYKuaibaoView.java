/*
 * Shows a strip of quick news items that rotates through a list fetched with a QuickNewsRequest,
 * and stays GONE until a non-empty list arrives. Two row views take turns: the outgoing row slides
 * up and out while the incoming row slides in from below. mCurLayout picks the row and mCurIndex
 * picks the item. Handler messages with what 1 drive the rotation: updateContent schedules the
 * first one, swipNews reschedules itself, and detaching removes any pending one. A click on the
 * news area opens whichever item is showing.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.QuickNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.QuickNewsRequest;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

import java.util.List;

public class JYKuaibaoView extends LinearLayout implements Listener {

    /**
     * Milliseconds between rotations, used for the first swipe and for every later one.
     */
    static final int DELAYED_SWIP = 5000;

    private View[] layouts;
    private TextView[] tvNewses, tvCgyNames;

    private List<News> newsList;

    /**
     * True while a request is outstanding, so requestData sends no second one; onComplate clears
     * it.
     */
    private boolean loading;
    /**
     * mCurLayout is 0 or 1 and indexes layouts and both text arrays; mCurIndex indexes newsList
     * and is also the item the click handler opens.
     */
    private int mCurLayout, mCurIndex;
    /**
     * Uptime in ms of the last swipe or refresh; 0 means none yet, and updateContent then waits
     * the full delay.
     */
    private long lastSwip;
    private Animation topAnimation,downAnimation;
    private boolean isAttachedToWindow;

    /**
     * Each message, whatever its what, runs one rotation; only what 1 is ever sent or removed.
     */
    private Handler swipHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            swipNews();
        }
    };

    public JYKuaibaoView(Context context) {
        super(context);
        init(context);
    }

    public JYKuaibaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JYKuaibaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JYKuaibaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layouts null check makes the body run only once. topAnimation moves a row from its place
     * to one row height up, and downAnimation moves a row from one height below into place, each
     * in 500 ms.
     */
    void init(Context context){
        if(layouts == null){
            topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            topAnimation.setDuration(500);
            downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            downAnimation.setDuration(500);
            inflate(context, R.layout.layout_jy_kuaibao, this);
            setOrientation(LinearLayout.HORIZONTAL);
            setPadding(getResources().getDimensionPixelSize(R.dimen.margin_3), 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_3), 0);

            layouts = new View[2];
            tvNewses = new TextView[2];
            tvCgyNames = new TextView[2];

            layouts[0] = findViewById(R.id.lilay_1);
            layouts[1] = findViewById(R.id.lilay_2);

            tvCgyNames[0] = ((TextView)findViewById(R.id.tv_c_name_1));
            tvCgyNames[1] = ((TextView)findViewById(R.id.tv_c_name_2));

            tvNewses[0] = ((TextView)findViewById(R.id.tv_news_1));
            tvNewses[1] = ((TextView)findViewById(R.id.tv_news_2));

            // The fetch starts during construction, so the requestData call in onAttachedToWindow
            // is skipped while it is still loading.
            requestData();
            findViewById(R.id.fralay_news).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(newsList != null && !newsList.isEmpty()){
                        News news = newsList.get(mCurIndex);
                        NewsKits.showNewsDetail(getContext(), null, news);
                    }
                }
            });
            // Only updateContent with a non-empty list makes the view VISIBLE, so an empty or
            // missing result keeps it hidden.
            setVisibility(View.GONE);
        }
    }

    void requestData(){
        if(!loading){
            loading = true;
            QuickNewsRequest request = new QuickNewsRequest();
            request.requset(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        // With no list yet, fetch one; otherwise redraw and restart the timer that
        // onDetachedFromWindow stopped.
        if(newsList == null){
            requestData();
        }
        else
            updateContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttachedToWindow = false;
        swipHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public void updateContent(){
        // Clearing animations and hiding both rows first leaves only the current row visible, even
        // if a refresh lands mid-slide.
        for(View v : layouts) {
            v.clearAnimation();
            v.setVisibility(INVISIBLE);
        }
        if(newsList != null && !newsList.isEmpty()){
            setVisibility(VISIBLE);
            // A reloaded list may be shorter than the old one, so an out-of-range index restarts
            // at the first item.
            if(mCurIndex >= newsList.size())
                mCurIndex = 0;
            layouts[mCurLayout].setVisibility(VISIBLE);
            News show = newsList.get(mCurIndex);
            updateNews(mCurLayout, show);
            swipHandler.removeMessages(1);
            if(lastSwip == 0) {
                swipHandler.sendEmptyMessageDelayed(1, DELAYED_SWIP);
            }
            else {
                // This keeps the rotation rhythm across refreshes. Example: last swipe at 10000
                // and refresh at 12000 give 10000+5000-12000 = 3000 ms. If more than 4900 ms have
                // passed, the delay stays at 100.
                swipHandler.sendEmptyMessageDelayed(1, Math.max(100, lastSwip + DELAYED_SWIP - SystemClock.uptimeMillis()));
            }
            lastSwip = SystemClock.uptimeMillis();
        }
    }

    void swipNews(){
        // With fewer than two items nothing rotates and nothing is rescheduled, so a single item
        // stays until the next updateContent.
        if(isAttachedToWindow && newsList != null && newsList.size() >= 2){
            lastSwip = SystemClock.uptimeMillis();
            final View hideView = layouts[mCurLayout];
            // Both counters wrap. Example: row 1 becomes 0, and item 2 of a 3-item list becomes
            // item 0.
            mCurLayout = (mCurLayout + 1) % layouts.length;
            final View showView = layouts[mCurLayout];
            mCurIndex = (mCurIndex+1)%newsList.size();
            updateNews(mCurLayout, newsList.get(mCurIndex));
            // Both animation objects are shared, so their listeners are replaced on each swipe to
            // capture this swipe's two rows. The old row hides when its slide ends, and the new
            // row shows as its slide starts.
            topAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideView.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            downAnimation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                    showView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            hideView.startAnimation(topAnimation);
            showView.startAnimation(downAnimation);
            // Each swipe schedules the next, so the chain runs while the view is attached and has
            // at least two items.
            swipHandler.sendEmptyMessageDelayed(1, DELAYED_SWIP);
        }
    }

    void updateNews(int layoutIndex, News news){
        tvCgyNames[layoutIndex].setText(news.getCategoryName());
        tvNewses[layoutIndex].setText(news.getTitle());
    }

    @Override
    public void onResult(Object object, AppRequest request) {
        // The result is cast to QuickNewsBean and replaces the list. mCurIndex is kept, and
        // updateContent clamps it.
        if(request instanceof QuickNewsRequest){
            newsList = ((QuickNewsBean)object).getResult();
            updateContent();
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        // Clearing the flag lets a later requestData fetch again, for example on reattach while
        // the list is still null.
        if(request instanceof QuickNewsRequest){
            loading = false;
        }
    }

    /**
     * Errors change nothing here; the view stays as it was, which is GONE if no list has arrived.
     */
    @Override
    public void onError(int code, String msg, AppRequest request) {
    }
}

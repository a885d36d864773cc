/*
 * Extends the web news detail screen so that one activity shows either a news page or that news
 * item's comment list, chosen by the iscomment extra. startMeTs opens a news item by id and type,
 * while startCommentList puts a comment copy of a News into the intent as JSON. It adds a pop-up
 * menu whose collect entry reflects mNewsInteraction. A touch outside the bottom bar and outside
 * that menu or the share panel closes them.
 */
package cn.com.ralvazo.skymountains.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.request.cms.NewsInteractionRequest;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.WebNewsDetailActivity;
import cn.com.ralvazo.skymountains.R;

public class TsWebNewsActivity extends WebNewsDetailActivity {
    static final String EXTRA_IS_COMMENT = "iscomment";
    static final String EXTRA_NEWS_JSON = "newsjson";
    View mMenu;
    boolean isCommentList;

    public static void startMeTs(Context context, String newsId, String newsType) {
        Intent intent = new Intent(context, TsWebNewsActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_NEWS_TYPE, newsType);
        context.startActivity(intent);
    }
    public static void startCommentList(Context context, News news) {
        if(news!=null){
            // Nothing opens for a null news item; otherwise a comment-list copy travels as JSON,
            // since the comment mode never fetches the news by id.
            News n=News.createNewsForComment(news);
            Intent intent = new Intent(context, TsWebNewsActivity.class);
            intent.putExtra(EXTRA_IS_COMMENT, true);
            intent.putExtra(EXTRA_NEWS_JSON, JsonKits.toJson(n));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for any override the base class
        // runs during creation, such as setupLayout, which checks it.
        isCommentList=getIntent().getBooleanExtra(EXTRA_IS_COMMENT, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tswebnews;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState);

        ImageView imageView = (ImageView) findViewById(R.id.iv_comment_count);

        mMenu = findViewById(R.id.lialy_news_menu);

        // The filter replaces the icon's colors with the day_home_bg color.
        imageView.setColorFilter(new LightingColorFilter(0xFF000000, ContextCompat.getColor(this, R.color.day_home_bg)));

        //事件监听
        findViewById(R.id.iv_web_more).setOnClickListener(this);
        findViewById(R.id.lilay_shoucang).setOnClickListener(this);
        // On the comment list itself, the comment icon gets no click handler, so it cannot open
        // another comment list.
        if(!isCommentList){
            findViewById(R.id.iv_comment_count).setOnClickListener(this);
        }
        mMenu.setOnClickListener(this);
    }

    @Override
    protected void requestNews() {
        if(isCommentList){
            // Comment mode rebuilds the News from the JSON extra, loads its page at once, then
            // requests the interaction state that the menu's collect label depends on.
            mNews = JsonKits.formJson(getIntent().getStringExtra(EXTRA_NEWS_JSON), News.class);
            mNewsId = mNews.getNewsId();
            updateDetail();
            NewsInteractionRequest request = new NewsInteractionRequest(mNewsId);
            request(request);
        }else{
            super.requestNews();
        }
    }

    @Override
    protected void updateDetail() {
        String url;
        // The same WebView loads either the comment-list URL for the news id or the detail URL
        // built from the news URL.
        if(isCommentList){
            url = NewsKits.createCommentListUrl(this, mNews.getNewsId());//评论列表页面
        }else{
            url = NewsKits.createNewsDeatilUrl(this, mNews.getUrl());//详情页面
        }
        LogUtils.d(LOG_TAG, "loadurl==>"+url);
        mWvNews.loadUrl(url);
    }

    @Override
    protected void hideMenu() {
        super.hideMenu();
        // Hides this class's pop-up menu as well as whatever the base hideMenu hides.
        mMenu.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; a touch inside the bottom bar leaves both panels open, and
        // any other touch closes each visible panel it falls outside of.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect mRotationRect = new Rect();
            bottomView.getGlobalVisibleRect(mRotationRect);
            if (!mRotationRect.contains((int)ev.getX(), (int)ev.getY())) {
                if(mMenu.getVisibility()==View.VISIBLE){
                    mMenu.getGlobalVisibleRect(mRotationRect);
                    if (!mRotationRect.contains((int)ev.getX(), (int)ev.getY())) {
                        mMenu.setVisibility(View.GONE);
                    }
                }

                if(mShareLayout.getVisibility()==View.VISIBLE){
                    mShareLayout.getGlobalVisibleRect(mRotationRect);
                    if (!mRotationRect.contains((int)ev.getX(), (int)ev.getY())) {
                        mShareLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The event is always passed on, so a touch that closes a panel still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_web_more == id) {
            // The button toggles the menu; it opens only once mNewsInteraction has loaded, so the
            // collect label can say whether the item is already collected.
            if(mMenu.getVisibility()==View.VISIBLE){
                hideMenu();
            }else if(mNewsInteraction !=null){
                TextView tvShoucang = (TextView) findViewById(R.id.tv_web_news_shoucang);
                ImageView ivShoucang = (ImageView) findViewById(R.id.iv_web_news_shoucang);
                if (mNewsInteraction.isCollect()) {
                    tvShoucang.setText("取消收藏");
                    ivShoucang.setImageResource(R.drawable.icon_tx_heart_s);
                } else {
                    tvShoucang.setText("收藏");
                    ivShoucang.setImageResource(R.drawable.icon_tx_heart);
                }
                // The share panel is hidden first so the menu and share panel are never open
                // together.
                mShareLayout.setVisibility(View.GONE);
                mMenu.setVisibility(View.VISIBLE);
            }
        } else if (R.id.lilay_shoucang == id) {
            hideMenu();
            clickShoucang();
        } else if (R.id.iv_comment_count == id) {
            // Opens a new instance of this activity in comment mode for the news item shown.
            startCommentList(getWebContext(), mNews);
        }
    }
    @Override
    protected void clickWebShare() {
        // Closes the menu before the base share action so only the share panel stays visible.
        mMenu.setVisibility(View.GONE);
        super.clickWebShare();
    }
}

/*
 * Base class for news detail screens. It reads the news id and type strings that createIntent
 * packs into the intent, then builds a news handler whose delegate sends detail and score results
 * back to hooks that subclasses can override. It asks the handler to record the read for every
 * subclass except AudioNewsActivity. A static count of open detail screens lets the last one to
 * finish launch MainActivity when MainActivity.activity is null.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.model.news.INewsHandler;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerDelegate;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerImpl;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.IError;

/**
 * 新闻详情基类
 */

public abstract class AbsNewsActivity extends BaseActivity {

    protected String newsId;//传递过来的新闻id
    protected String newsUIType;//传递过来的新闻类型
    protected String newsType;//传递过来的新闻类型
    protected INewsHandler mNewsHandler;
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NEWS_ID = "newsId";
    static final String EXTRA_NEWS_UI_TYPE = "newsUIType";
    static final String EXTRA_NEWS_TYPE = "newsType";
    /**
     * Shared by all subclasses: onCreate raises it and finish lowers it, so it counts detail
     * screens created but not yet finished. For example, opening two screens and closing both
     * takes it from 2 back to 0.
     */
    static int startCount;

    /**
     * The type values are stored as strings through String.valueOf, which is why onCreate reads
     * them back with getStringExtra. The title may be null, as AudioNewsActivity passes it.
     */
    protected static Intent createIntent(Context context, Class<? extends AbsNewsActivity> clazz,
                                         String title, UINews news) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NEWS_ID, news.getId());
        intent.putExtra(EXTRA_NEWS_UI_TYPE, String.valueOf(news.getUIType()));
        intent.putExtra(EXTRA_NEWS_TYPE, String.valueOf(news.getType()));
        return intent;
    }

    private INewsHandler createNewsHandler(){
        return new NewsHandlerImpl(new MyNewsHandlerDelegate());
    }

    @Override
    public void finish() {
        // When this is the last open detail screen and no main activity is held, MainActivity is
        // started before finishing, so the user does not fall out of the app.
        startCount--;
        if (startCount == 0 && MainActivity.activity == null){
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras and the handler are set before super.onCreate, so any subclass code reached
        // from it already sees newsId and mNewsHandler.
        newsId = getIntent().getStringExtra(EXTRA_NEWS_ID);
        newsUIType = getIntent().getStringExtra(EXTRA_NEWS_UI_TYPE);
        newsType = getIntent().getStringExtra(EXTRA_NEWS_TYPE);
        mNewsHandler = createNewsHandler();

        super.onCreate(savedInstanceState);
        // Audio news fetches its detail through loadNewsDetail instead, so readNews is skipped for
        // it.
        if (!(this instanceof AudioNewsActivity)){//音频新闻不请求此接口
            mNewsHandler.readNews(newsId, newsUIType);
        }
        startCount++;
    }

    protected void onLoadNews(UINews news) {
    }

    protected void onLoadNewsError(IError error) {
    }

    /**
     * The score dialog is shown only when the call succeeded and returned a non-empty score.
     */
    protected void onAddScore(String score, IError error){
        if (error == null && !TextUtils.isEmpty(score)){
            DialogKits.get(this).showAddScore(score);
        }
    }

    protected class MyNewsHandlerDelegate extends NewsHandlerDelegate {

        @Override
        public void onAddScore(String score, IError error) {
            AbsNewsActivity.this.onAddScore(score, error);
        }

        @Override
        public void onLoadNewsDetail(UINews news, IError error) {
            // A null error goes to onLoadNews even if news itself is null, so overriding hooks
            // must handle a null item.
            if (error == null){
                AbsNewsActivity.this.onLoadNews(news);
            }else {
                AbsNewsActivity.this.onLoadNewsError(error);
            }
        }
    }
}

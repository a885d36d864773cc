/*
 * Carries out INewsHandler by passing requests to NewsModel and ScoreModel. Each result is posted
 * to the main thread before it reaches the delegate. release drops the delegate, so results that
 * arrive later are discarded.
 */
package cn.com.ralvazo.easymakeapp.model.news;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class NewsHandlerImpl implements INewsHandler {

    Handler handler;
    NewsHandlerDelegate delegate;

    public NewsHandlerImpl(NewsHandlerDelegate delegate) {
        // Tied to the main looper, so delegate methods always run on the UI thread, whatever
        // thread the model calls back on.
        handler = new Handler(Looper.getMainLooper());
        this.delegate = delegate;
    }

    @Override
    public void loadNewsDetail(String id, String newsType) {
        NewsModel.get().loadNewsDetail(id,newsType, new Callback<UINews>() {
            @Override
            public void onComplete(final UINews uiNews, final IError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The delegate is checked when the posted task runs, not when it is
                        // posted, so a release in between suppresses the callback.
                        if(delegate!=null){
                            delegate.onLoadNewsDetail(uiNews,error);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void readNews(final String id, String newsType) {
        ScoreModel.get().readNewsAddScore(id,newsType, new Callback<UIScore>() {
            @Override
            public void onComplete(final UIScore uiScore, final IError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(delegate!=null){
                            // A null score is reported as a null URL together with the error.
                            delegate.onAddScore(uiScore==null?null:uiScore.getResultUrl(),error);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void release() {
        // The handler and any queued posts remain, but their tasks see the null delegate and do
        // nothing.
        delegate =null;
    }
}

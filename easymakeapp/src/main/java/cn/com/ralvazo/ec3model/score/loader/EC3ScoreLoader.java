/*
 * Adapts the library's score-granting news call to the app's IScoreLoader interface by turning the
 * plain String URL that EMNews hands back into a UIScore. Both methods call
 * EMNews.readNewsAddScore and return its ENCancelable unchanged, so the caller can cancel the
 * request. The library's error object is forwarded untouched next to the wrapped URL.
 */
package cn.com.ralvazo.ec3model.score.loader;

import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class EC3ScoreLoader implements IScoreLoader {
    @Override
    public ENCancelable readNewsAddScore(String s, String newsId, final Callback<UIScore> callback) {
        return EMNews.readNewsAddScore(newsId, new Callback<String>() {
            @Override
            public void onComplete(final String url, IError error) {
                // A null callback is accepted: the request still runs, but its outcome is dropped.
                if (callback != null) {
                    callback.onComplete(new UIScore() {
                        @Override
                        public String getResultUrl() {
                            return url;
                        }
                    }, error);
                }
            }
        });
    }

    @Override
    public ENCancelable shareNews(final Callback<UIScore> callback) {
        // Uses the same library call as readNewsAddScore, with the fixed id "shared" in place of a
        // news id.
        return EMNews.readNewsAddScore("shared", new Callback<String>() {
            @Override
            public void onComplete(final String url, IError error) {
                if (callback != null) {
                    callback.onComplete(new UIScore() {
                        @Override
                        public String getResultUrl() {
                            return url;
                        }
                    }, error);
                }
            }
        });
    }
}

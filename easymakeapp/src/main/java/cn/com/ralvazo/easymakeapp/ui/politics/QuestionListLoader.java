/*
 * Base for question-list loaders: subclasses fetch cached and paged lists, sending results to the
 * OnLoadListener and failures to the OnLoadErrorListener held here. Either listener may be unset,
 * and NewestQuestionListLoader checks each for null before calling it.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import java.util.List;

public abstract class QuestionListLoader implements BaseLoader{

    protected OnLoadListener loadListener;

    protected OnLoadErrorListener errorListener;

    public interface OnLoadListener {

        /**
         * From NewestQuestionListLoader this receives the whole held list after a network reply,
         * not just the new page.
         */
        void onLoad(String channelId, String moduleName, int flags, List<Question> questionList);

        /**
         * Receives the list read from the cache.
         */
        void onLoadCache(List<Question> list);
    }

    public interface OnLoadErrorListener {

        void onError(IError error);
    }

    public abstract boolean haveMore();

    public abstract boolean isLoading();

    public abstract void loadCache();

    public abstract void loadNextPage();

    public abstract void refreshList();


    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}

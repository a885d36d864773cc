/*
 * Keeps a growing list of questions for one section, filled first from a cache read and then from
 * network pages requested through QuestionModel. loadCache fills the list from the cache.
 * loadNextPage asks for the page after the id of the last held question, and refreshList asks
 * again from the start with an empty id. Network replies arrive in onQuestionListChange, which
 * cancels any pending cache read and clears the in-flight handle. It then either merges the page
 * into the list or passes the error on to the listeners set on the base class.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.model.potitics.QuestionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class NewestQuestionListLoader extends QuestionListLoader implements
        QuestionListHandler.OnQuestionListListener {
    private String sectionId;
    /**
     * True when the last network reply held at least one question; a null or empty reply sets it
     * false.
     */
    private boolean haveMore;
    private String lastQuestionId;
    private int pageSize;

    List<Question> questions;

    /**
     * Handle for the pending cache read, or null when none is running.
     */
    ENCancelable cacheLoader;

    /**
     * Handle for the in-flight network request. While it is non-null, loadNextPage does nothing;
     * it is cleared when a reply arrives.
     */
    ENCancelable listLoader;

    public NewestQuestionListLoader(String sectionId, int pageSize) {
        this.sectionId = sectionId;
        this.pageSize = pageSize;
    }

    private void onError(IError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    private void onLoad(String channelId, String moduleName, int flags, List<Question> questionList) {
        haveMore = !(questionList == null || questionList.size() == 0);
        if (this.questions != null) {
            // An empty page reply keeps the current list
            if (questionList != null) {
                // A non-empty moduleName appends the page to the held list, so 20 held plus a
                // reply of 10 gives 30. An empty or null moduleName replaces the list with the
                // reply.
                if (!TextUtils.isEmpty(moduleName)) {
                    this.questions.addAll(questionList);
                } else {
                    this.questions = questionList;
                }
            }
        } else {
            this.questions = questionList;
        }

        if (loadListener != null) {
            loadListener.onLoad(channelId, moduleName, flags, questions);
        }
    }

    @Override
    public boolean haveMore() {
        return haveMore;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadCache() {
        cacheLoader = QuestionModel.get().loadQuestionCacheList(sectionId,
                "", pageSize, new QuestionListHandler.OnQuestionListListener() {
                    @Override
                    public void onQuestionListChange(String channelId, String moduleName,
                                                     int flags, List<Question> questionList, IError error) {

                        // Replaces the list with the cache result without looking at the error.
                        // cacheLoader is cleared so that release does not cancel a read that has
                        // already finished.
                        questions = questionList;
                        cacheLoader = null;
                        if (loadListener != null) {
                            loadListener.onLoadCache(questions);
                        }
                    }
                });
    }

    @Override
    public void loadNextPage() {
        if (listLoader != null) {
            return;
        }
        // Paging key: the id of the last held question, or an empty string when the list is empty.
        // With 20 held, the request starts after the 20th question's id. questions must already be
        // set, either by the cache or by an earlier reply.
        lastQuestionId = questions.size() == 0 ? "" : questions.get(questions.size() - 1).getQuestionId();
        listLoader = QuestionModel.get().requestQuestionList(sectionId, lastQuestionId, pageSize, this);
    }

    @Override
    public void onQuestionListChange(String channelId, String moduleName,
                                     int flags, List<Question> questionList, IError error) {
        // A network reply takes precedence over the cache, so a cache read that is still pending
        // is cancelled and cannot overwrite the newer list.
        if (cacheLoader != null) {
            cacheLoader.cancel();
            cacheLoader = null;
        }
        // Cleared before the listeners run, so a listener can start the next page from inside its
        // callback.
        listLoader = null;
        if (error == null) {
            onLoad(channelId, moduleName, flags, questionList);
        } else {
            onError(error);
        }
    }

    @Override
    public void refreshList() {
        // Unlike loadNextPage, a refresh cancels an in-flight request instead of being ignored,
        // then starts again from an empty id.
        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }
        listLoader = QuestionModel.get().requestQuestionList(sectionId, "", pageSize, this);
    }

    @Override
    public void release() {
        if (this.listLoader != null) {
            this.listLoader.cancel();
            this.listLoader = null;
        }
        if (this.cacheLoader != null) {
            this.cacheLoader.cancel();
            this.cacheLoader = null;
        }
    }
}

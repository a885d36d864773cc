/*
 * Loads one page of questions, keyed by section id, last question id and page size. The page comes
 * either from the network via EMPolitics.loadQuestionList or from ENDiskCache through a background
 * LoadCacheTask. A network callback records its three parameters in fields before calling
 * onComplete, which on success caches the page under getCacheKey of those fields. A later
 * loadCache with the same arguments therefore finds that page. Network results reach the listener
 * through a main-looper post, and cache results through onPostExecute.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionListResponse.QuestionList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.List;

public class QuestionListHandler implements Callback<QuestionList> {

    private ENCancelable request;
    private QuestionList questionList;
    /**
     * Parameters of the most recently completed network request; they build the cache key and are
     * the values passed to the listener.
     */
    private String sectionId, lastQuestionId;
    private int pageSize;

    /**
     * A pending request is returned as is; requestQuestionList clears it first, so its calls
     * always start anew.
     */
    private synchronized ENCancelable _requestQuestionList(final String sectionId, final String lastQuestionId, final int pageSize, final OnQuestionListListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.loadQuestionList(sectionId, lastQuestionId, pageSize, new Callback<QuestionList>() {
            @Override
            public void onComplete(QuestionList questionList, IError error) {
                // Assigned before onComplete so that the cache key built there matches this
                // request's own arguments.
                QuestionListHandler.this.sectionId = sectionId;
                QuestionListHandler.this.lastQuestionId = lastQuestionId;
                QuestionListHandler.this.pageSize = pageSize;

                QuestionListHandler.this.onComplete(questionList, error);
                // A null QuestionList becomes a null question list for the listener, together with
                // whatever error came back.
                QuestionListHandler.this.onQuestionListChange(questionList == null ? null : questionList.getQuestionList(), listener, error);
            }
        });

        return request;
    }

    /**
     * Example: section "s1", last id "q9" and page size 20 give "message_list_cache_s1_q9_20"; a
     * null id appears as the text "null" through string concatenation.
     */
    private static String getCacheKey(String sectionId, String lastQuestionId, int pageSize) {
        return "message_list_cache_" + sectionId + "_" + lastQuestionId + "_" + pageSize;
    }

    private synchronized void onQuestionListChange(final List<Question> questions, final OnQuestionListListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The three key values are read from the fields when the runnable runs on the
                    // main thread, not when it was posted.
                    listener.onQuestionListChange(sectionId, lastQuestionId, pageSize, questions, error);
                }
            }
        });

    }

    /**
     * Unsynchronized and independent of request, so a cache read can run alongside a network load;
     * the returned handle cancels only the AsyncTask.
     */
    public ENCancelable loadCache(final String sectionId, final String lastQuestionId, final int pageSize, final OnQuestionListListener listener) {
        final LoadCacheTask task = new LoadCacheTask(sectionId, lastQuestionId, pageSize, listener);
        task.execute();
        return new ENCancelable() {
            @Override
            public void cancel() {
                task.cancel(true);
            }
        };
    }

    @Override
    public synchronized void onComplete(QuestionList questionList, IError error) {
        // On error nothing is cached and request stays set until the next public call clears it.
        if (error != null) {
            return;
        }

        request = null;
        this.questionList = questionList;
        // Overwrites any earlier page stored under the same section, last id and page size.
        ENDiskCache.getCache(getCacheKey(sectionId, lastQuestionId, pageSize), QuestionList.class).cache(questionList);
    }

    public synchronized ENCancelable requestQuestionList(String sectionId, String lastQuestionId, int pageSize, OnQuestionListListener listener) {
        if(request != null) {
            request.cancel();
            request = null;
        }
        return _requestQuestionList(sectionId, lastQuestionId, pageSize, listener);
    }

    /**
     * Carries its own copy of the key parameters, so it never reads the handler's fields.
     */
    class LoadCacheTask extends AsyncTask<Void, Void, QuestionList> {

        private String sectionId, lastQuestionId;
        private int pageSize;
        private OnQuestionListListener listener;

        LoadCacheTask(String sectionId, String lastQuestionId, int pageSize, OnQuestionListListener listener) {
            this.sectionId = sectionId;
            this.lastQuestionId = lastQuestionId;
            this.pageSize = pageSize;
            this.listener = listener;
        }

        @Override
        protected QuestionList doInBackground(Void... params) {
            // Runs off the main thread because it reads from disk.
            return ENDiskCache.getCache(getCacheKey(sectionId, lastQuestionId, pageSize), QuestionList.class).loadCache();
        }

        @Override
        protected void onPostExecute(QuestionList questionList) {
            if (listener != null) {
                // A cache miss is reported as an empty list with no error, whereas the network
                // path reports null for a missing result.
                listener.onQuestionListChange(sectionId, lastQuestionId, pageSize, questionList == null ? new ArrayList<Question>() : questionList.getQuestionList(), null);
            }
        }
    }


    public interface OnQuestionListListener {
        void onQuestionListChange(String sectionId, String lastQuestionId, int pageSize, List<Question> questions, IError error);
    }
}

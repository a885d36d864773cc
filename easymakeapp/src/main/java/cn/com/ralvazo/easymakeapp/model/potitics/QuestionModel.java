/*
 * Single access point for question features: submitting, forget-code, searching by code, paged
 * question lists and rankings. Each handler is created on first use and keeps its own pending
 * request. Calls of the same kind cancel each other, while different kinds run independently.
 * Rankings are handled here directly. A successful network result is written to ENDiskCache under
 * a key built from the district and type, and rankingCache reads that key back on a background
 * task.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.AsyncTask;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.Map;

public class QuestionModel {

    /**
     * The enum constant is built once during class initialisation, which gives get() a single
     * shared QuestionModel.
     */
    enum Model {
        INSTANCE(new QuestionModel());
        QuestionModel instance;

        Model(QuestionModel instance) {
            this.instance = instance;
        }
    }

    public static QuestionModel get() {
        return Model.INSTANCE.instance;
    }

    private QuestionListHandler messageListHandler;
    private CommitQuestionHandler commitQuestionHandler;
    private SearchCodeHandler searchCodeHandler;
    private ForgetCodeHandler forgetCodeHandler;
    /**
     * The latest ranking request, kept so that a new ranking call can cancel it.
     */
    private ENCancelable rankingRequest;

    /**
     * Example: "A" and "1" give "question_ranking_A_1". The type passed to ranking and the section
     * passed to rankingCache must be equal for the cache read to hit.
     */
    private String getCurCacheKey(String quXian, String ranking) {
        return "question_ranking_" + quXian + "_" + ranking;
    }

    /**
     * Created on first use and reused afterwards, so the handler's pending request carries over
     * between calls.
     */
    private CommitQuestionHandler commitQuestionHandler() {
        if (commitQuestionHandler == null) {
            commitQuestionHandler = new CommitQuestionHandler();
        }
        return commitQuestionHandler;
    }

    private ForgetCodeHandler forgetCodeHandler() {
        if (forgetCodeHandler == null) {
            forgetCodeHandler = new ForgetCodeHandler();
        }
        return forgetCodeHandler;
    }

    private QuestionListHandler messageListHandler() {
        if (messageListHandler == null) {
            messageListHandler = new QuestionListHandler();
        }
        return messageListHandler;
    }

    private SearchCodeHandler searchCodeHandler() {
        if (searchCodeHandler == null) {
            searchCodeHandler = new SearchCodeHandler();
        }
        return searchCodeHandler;
    }

    public ENCancelable commitQuestion(Map<String, String> params, Map<String, String> filePaths, CommitQuestionHandler.OnCommitQuestionListener listener) {
        // The handler's requestSectionStreetList is the method that submits the question.
        return commitQuestionHandler().requestSectionStreetList(params, filePaths, listener);
    }

    public ENCancelable forgetCode(String account, ForgetCodeHandler.OnForgetCodeListener listener) {
        return forgetCodeHandler().requestForgetCode(account, listener);
    }

    /**
     * Reads only the disk cache; it neither touches nor cancels a pending network page request.
     */
    public ENCancelable loadQuestionCacheList(String sectionId, String lastQuestionId, int pageSize, QuestionListHandler.OnQuestionListListener listener) {
        return messageListHandler().loadCache(sectionId, lastQuestionId, pageSize, listener);
    }

    public synchronized ENCancelable ranking(final String quXian, final String type, final Callback<QuestionRanking> callback) {
        // Only the newest ranking request is kept; the earlier one is cancelled before the
        // replacement starts.
        if(rankingRequest != null) {
            rankingRequest.cancel();
            rankingRequest = null;
        }
        rankingRequest = EMPolitics.ranking(quXian, type, new Callback<QuestionRanking>() {
            @Override
            public void onComplete(QuestionRanking questionRanking, IError iError) {
                // Only error-free results are cached, while the callback receives both success and
                // error.
                if(iError == null) {
                    ENDiskCache.getCache(getCurCacheKey(quXian, type), QuestionRanking.class).cache(questionRanking);
                }
                callback.onComplete(questionRanking, iError);
            }
        });
        return rankingRequest;
    }

    public synchronized ENCancelable rankingCache(final String quXian, final String section, final Callback<QuestionRanking> callback) {
        // The disk read runs in doInBackground, and onPostExecute delivers on the main thread with
        // a null error, whatever getCache returned.
        AsyncTask<Object, Object, QuestionRanking> task = new AsyncTask<Object, Object, QuestionRanking>() {
            @Override
            protected QuestionRanking doInBackground(Object... params) {
                return ENDiskCache.getCache(getCurCacheKey(quXian, section), QuestionRanking.class).getCache();
            }

            @Override
            protected void onPostExecute(QuestionRanking result) {
                callback.onComplete(result, null);
            }
        };

        // AsyncTask.execute must be called from the main thread.
        task.execute();

        return new ENCancelable() {
            @Override
            public void cancel() {
                // Cancelling the task keeps onPostExecute from running, so the callback is not
                // called.
                task.cancel(true);
            }
        };
    }

    public ENCancelable requestQuestionList(String sectionId, String lastQuestionId, int pageSize, QuestionListHandler.OnQuestionListListener listener) {
        return messageListHandler().requestQuestionList(sectionId, lastQuestionId, pageSize, listener);
    }

    public ENCancelable searchCode(String code, SearchCodeHandler.OnSearchCodeListener listener) {
        return searchCodeHandler().requestSearchCode(code, listener);
    }


}

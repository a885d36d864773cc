/*
 * Submits a question, made of form parameters and a file map, through EMPolitics.commitQuestion
 * and reports the server's result code to a listener on the main thread. The field request holds
 * at most one pending submission. requestSectionStreetList cancels and forgets any earlier one
 * before _requestCommitQuestion starts a new one. When the network callback fires, onComplete
 * updates the shared state first, and only then is the listener notified through a post to the
 * main looper.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.CommitQuestionResponse.CommitQuestionResult;

import java.util.Map;

public class CommitQuestionHandler implements Callback<CommitQuestionResult> {
    private ENCancelable request;
    private CommitQuestionResult commitQuestionResult;

    /**
     * Returns the pending request unchanged if one is set; the public entry clears request first,
     * so from there a new submission always starts.
     */
    private synchronized ENCancelable _requestCommitQuestion(Map<String, String> params, Map<String, String> file, final OnCommitQuestionListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.commitQuestion(params, file, new Callback<CommitQuestionResult>() {
            @Override
            public void onComplete(CommitQuestionResult result, IError error) {
                CommitQuestionHandler.this.onComplete(result, error);
                // The listener receives only the code string, or null when no result object came
                // back.
                CommitQuestionHandler.this.onCommitQuestionDone(result == null ? null : result.getCode(), listener, error);
            }
        });

        return request;
    }

    private synchronized void onCommitQuestionDone(final String result, final OnCommitQuestionListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCommitQuestionDone(result, error);
                }
            }
        });
    }

    @Override
    public synchronized void onComplete(CommitQuestionResult result, IError error) {
        // On error, request is left set and the result is not stored; the next public call still
        // cancels and clears it before resubmitting.
        if (error != null) {
            return;
        }

        request = null;
        this.commitQuestionResult = result;
    }

    /**
     * Despite its name, this is the entry point for submitting a question; it replaces any pending
     * submission with the new one.
     */
    public synchronized ENCancelable requestSectionStreetList(Map<String, String> params, Map<String, String> file, OnCommitQuestionListener listener) {
        if(request != null) {
            request.cancel();
            request = null;
        }
        return _requestCommitQuestion(params, file, listener);
    }

    public interface OnCommitQuestionListener {
        void onCommitQuestionDone(String code, IError error);
    }
}

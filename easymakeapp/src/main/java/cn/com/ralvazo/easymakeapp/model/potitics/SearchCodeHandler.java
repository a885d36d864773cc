/*
 * Looks up a code through EMPolitics.searchCode and hands the result to a listener on the main
 * thread. When the result carries a non-empty external address, that address is rewritten as a GET
 * URL with the parameters of a SearchCodeRequest for the same code appended. The listener
 * therefore receives a link carrying the searched code. requestSearchCode cancels any pending
 * request before _requestSearchCode starts a new one.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse.SearchCodeResult;

public class SearchCodeHandler implements Callback<SearchCodeResult> {

    private ENCancelable request;

    public synchronized ENCancelable _requestSearchCode(final String code, final OnSearchCodeListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.searchCode(code, new Callback<SearchCodeResult>() {
            @Override
            public void onComplete(SearchCodeResult result, IError error) {
                // Clears request before the listener is notified, so a listener may start another
                // search right away.
                SearchCodeHandler.this.onComplete(result, error);
                if (error != null) {
                    // On error the result object is dropped and the listener receives null
                    // together with the error.
                    onSearchCodeDone(null, listener, error);
                } else {
                    if (!TextUtils.isEmpty(result.getExternal())) {
                        // This local request shadows the field; it is built only to produce the
                        // query parameters for the code.
                        SearchCodeRequest request = new SearchCodeRequest(code);
                        // The result is modified in place, so the listener sees the rewritten URL
                        // rather than the server's value.
                        result.setExternal(ENHttp.createGetUrl(result.getExternal(), request.params()));
                    }
                    onSearchCodeDone(result, listener, null);
                }
            }
        });

        return request;
    }

    @Override
    public void onComplete(SearchCodeResult result, IError error) {
        // Clears request on both success and error.
        request = null;
    }

    public synchronized void onSearchCodeDone(final SearchCodeResult result, final OnSearchCodeListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchCodeDone(result, error);
                }
            }
        });

    }

    /**
     * Cancels the previous search so that only the newest code is pending.
     */
    public synchronized ENCancelable requestSearchCode(String code, OnSearchCodeListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestSearchCode(code, listener);
    }

    public interface OnSearchCodeListener {
        void onSearchCodeDone(SearchCodeResult result, IError error);
    }
}

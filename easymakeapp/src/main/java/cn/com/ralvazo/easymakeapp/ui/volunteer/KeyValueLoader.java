/*
 * Fetches a list of key/value choices for a query type and id, and hands the result or the error
 * to whichever of the two listeners matches the outcome.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 志愿者资料的可选项（民族、学历、职业、单位等），同时只保留最后一次请求
 */
public class KeyValueLoader {
    BaseActivity activity;
    ENCancelable request;
    OnLoadListener loadListener;
    OnLoadErrorListener errorListener;

    public KeyValueLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public void load(EMVolunteer.EnumQueryType type, String id) {
        // Cancelling the pending request before starting the next keeps an older reply from
        // arriving after a newer one.
        if (request != null) {
            request.cancel();
        }
        request = EMVolunteer.queryData(type, id, activity.createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override
            public void onComplete(List<UISingleSelectionKeyValueBean> result, IError error) {
                // Cleared on completion so a later load() does not cancel a request that has
                // already finished.
                request = null;
                if (error == null) {
                    // With no listener set, the result or error is simply dropped.
                    if (loadListener != null) loadListener.onLoad(result);
                } else {
                    if (errorListener != null) errorListener.onLoadError(error);
                }
            }
        }));
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnLoadErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Called with the result only when the query reported no error.
     */
    public interface OnLoadListener {
        void onLoad(List<UISingleSelectionKeyValueBean> result);
    }

    public interface OnLoadErrorListener {
        void onLoadError(IError error);
    }
}

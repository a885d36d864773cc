/*
 * Loads the section-street list through EMPolitics.loadSectionStreet and reports it to a listener
 * on the main thread. requestSectionStreetList cancels any pending request and starts a new one.
 * The network callback runs onComplete, which on success clears request and stores the result in
 * sectionStreeeList. It then posts the list, or the error, to the listener.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionStreetListResponse.SectionStreetList;

import java.util.List;

public class SectionStreetListHandler implements Callback<SectionStreetList> {

    private ENCancelable request;
    /**
     * The last successful result; nothing in this class reads it back.
     */
    private SectionStreetList sectionStreeeList;

    /**
     * A pending request is returned as is; the public entry always clears it first.
     */
    private synchronized ENCancelable _requestSectionList(final OnSectionStreetListListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.loadSectionStreet(new Callback<SectionStreetList>() {
            @Override
            public void onComplete(SectionStreetList sectionStreeeList, IError error) {
                SectionStreetListHandler.this.onComplete(sectionStreeeList, error);
                // A null result object becomes a null list for the listener.
                SectionStreetListHandler.this.onSectionListChange(sectionStreeeList == null ? null : sectionStreeeList.getList(), listener, error);
            }
        });

        return request;
    }

    private synchronized void onSectionListChange(final List<SectionStreet> sectionStreeeList, final OnSectionStreetListListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSectionStreetListChange(sectionStreeeList, error);
                }
            }
        });
    }

    @Override
    public synchronized void onComplete(SectionStreetList sectionStreeeList, IError error) {
        // On error request stays set; requestSectionStreetList still cancels and clears it before
        // starting again.
        if (error != null) {
            return;
        }

        request = null;
        this.sectionStreeeList = sectionStreeeList;
    }

    /**
     * Only the newest street-list request stays pending.
     */
    public synchronized ENCancelable requestSectionStreetList(OnSectionStreetListListener listener) {
        if(request != null) {
            request.cancel();
            request = null;
        }
        return _requestSectionList(listener);
    }

    public interface OnSectionStreetListListener {
        void onSectionStreetListChange(List<SectionStreet> sectionStreeeList, IError error);
    }
}

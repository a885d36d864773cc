/*
 * Fetches a list of sections, either for one district through loadQuXianSectionList or as the unit
 * list through loadQuestionUnit, and can read back a cached copy. Both network paths share one
 * request field, so starting either cancels whatever was pending on the other. Successful results
 * from both paths are written to the single disk-cache key "message_section_cache", which
 * requestSectionListCache reads. Every listener call goes through onSectionListChange, which posts
 * to the main looper.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionListResponse.SectionList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.List;

public class SectionListHandler implements Callback<SectionList> {

    private ENCancelable request;
    private SectionList sectionList;

    /**
     * District-specific path; it returns the pending request unchanged if one is set, even one
     * started by the unit-list path.
     */
    private synchronized ENCancelable _requestQuXianList(String quXianId, final OnSectionListListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.loadQuXianSectionList(quXianId, new Callback<SectionList>() {
            @Override
            public void onComplete(SectionList sectionList, IError error) {
                SectionListHandler.this.onComplete(sectionList, error);
                SectionListHandler.this.onSectionListChange(sectionList == null ? null : sectionList.getList(), listener, error);
            }
        });

        return request;
    }

    /**
     * Unit-list path; it uses the same request field and the same guard as the district path.
     */
    private synchronized ENCancelable _requestSectionList(final OnSectionListListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.loadQuestionUnit(new Callback<SectionList>() {
            @Override
            public void onComplete(SectionList sectionList, IError error) {
                SectionListHandler.this.onComplete(sectionList, error);
                SectionListHandler.this.onSectionListChange(sectionList == null ? null : sectionList.getList(), listener, error);
            }
        });

        return request;
    }

    /**
     * A null list with a null error means no data was available, either from the network or from
     * the cache.
     */
    private synchronized void onSectionListChange(final List<Section> sectionList, final OnSectionListListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSectionListChange(sectionList, error);
                }
            }
        });
    }

    @Override
    public synchronized void onComplete(SectionList sectionList, IError error) {
        // On error nothing is cached and request stays set until a public request method clears
        // it.
        if (error != null) {
            return;
        }

        request = null;
        this.sectionList = sectionList;
        // Both paths share this key, so a district list overwrites a unit list and the reverse.
        ENDiskCache.getCache("message_section_cache", SectionList.class).cache(sectionList);
    }

    /**
     * Cancels anything pending on either path before starting the district request.
     */
    public synchronized ENCancelable requestQuXianSectionList(String quXianId, OnSectionListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }

        return _requestQuXianList(quXianId, listener);
    }

    public synchronized ENCancelable requestSectionList(OnSectionListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }

        return _requestSectionList(listener);
    }

    /**
     * Reads on a background AsyncTask regardless of any pending network request; the returned
     * handle cancels only that task.
     */
    public synchronized ENCancelable requestSectionListCache(OnSectionListListener listener) {
        SectionCacheTask task = new SectionCacheTask(listener);
        task.execute();
        return new ENCancelable() {
            @Override
            public void cancel() {
                task.cancel(true);
            }
        };
    }

    class SectionCacheTask extends AsyncTask<Void, Void, SectionList> {

        private OnSectionListListener listener;

        public SectionCacheTask(OnSectionListListener listener) {
            this.listener = listener;
        }

        @Override
        protected SectionList doInBackground(Void... params) {
            return ENDiskCache.getCache("message_section_cache", SectionList.class).loadCache();
        }

        @Override
        protected void onPostExecute(SectionList sectionList) {
            // Writes the loaded value back under the same key before notifying the listener.
            ENDiskCache.getCache("message_section_cache", SectionList.class).cache(sectionList);
            // onPostExecute already runs on the main thread; going through onSectionListChange
            // posts again, so the listener runs on a later turn of the main loop.
            onSectionListChange(sectionList == null ? null : sectionList.getList(), listener, null);
        }
    }

    public interface OnSectionListListener {
        void onSectionListChange(List<Section> sectionList, IError error);
    }
}

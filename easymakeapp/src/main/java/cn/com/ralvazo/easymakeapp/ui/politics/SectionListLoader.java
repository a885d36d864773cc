/*
 * Loads a list of sections from the network or from a cache and passes results to listeners that
 * must be set beforehand. load sends a request whose reply comes to onSectionListChange, which
 * passes the list to onLoad or the error to onError. loadCache uses its own listener and reports
 * only to onLoadCache, ignoring any error. Each pending request is held as a cancelable handle and
 * set to null when its reply arrives.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.model.potitics.SectionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionModel;
import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SectionListLoader implements SectionListHandler.OnSectionListListener, BaseLoader {
    protected OnLoadErrorListener errorListener;
    protected OnLoadListener loadListener;

    private ENCancelable listLoader;
    private ENCancelable cacheLoader;


    public void load() {
        // Overwrites any earlier handle; the string argument is passed as it stands.
        listLoader = SectionModel.instance().requestQuXianSectionList("tianshan",this);
    }

    /**
     * 加载缓存
     */
    public void loadCache() {
        cacheLoader = SectionModel.instance().requestSectionListCache(new SectionListHandler.OnSectionListListener() {
            @Override
            public void onSectionListChange(List<Section> list, IError iError) {
                // The cache reply goes to onLoadCache whether or not iError is set.
                cacheLoader = null;
                if (loadListener != null) {
                    loadListener.onLoadCache(list);
                }
            }
        });
    }

    @Override
    public void onSectionListChange(List<Section> list, IError iError) {
        listLoader = null;
        if (iError == null) {
            if (loadListener != null) {
                loadListener.onLoad(list);
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(iError);
            }
        }

    }

    @Override
    public void release() {
        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }
    }

    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface OnLoadListener {
        void onLoad(List<Section> list);

        void onLoadCache(List<Section> list);
    }

    public interface OnLoadErrorListener {
        void onError(IError error);
    }
}

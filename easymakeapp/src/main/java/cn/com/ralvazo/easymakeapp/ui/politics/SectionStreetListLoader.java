/*
 * Wraps one asynchronous request for the section/street list. load starts it through
 * SectionStreetModel and keeps the returned cancel handle. The model later calls
 * onSectionStreetListChange on this object, which passes the outcome to the matching one of the
 * two listeners. release cancels a request still in flight.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetModel;
import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SectionStreetListLoader implements SectionStreetListHandler.OnSectionStreetListListener, BaseLoader
{
    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;

    private ENCancelable listLoader;

    public void load()
    {
        // The handle is held only while the request is pending; the callback clears it again.
        listLoader = SectionStreetModel.instance().requestSectionStreetList(this);
    }

    @Override
    public void release()
    {
        // Once the callback has run the handle is null, so a later release does nothing.
        if(null != listLoader)
        {
            listLoader.cancel();
            listLoader = null;
        }
    }

    public void setErrorListener(OnLoadErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    public void setLoadListener(OnLoadListener loadListener)
    {
        this.loadListener = loadListener;
    }

    @Override
    public void onSectionStreetListChange(List<SectionStreet> newSectionStreets, IError error)
    {
        listLoader = null;
        // A null error means success. Either way, if the matching listener was never set, the
        // result is dropped.
        if(null == error)
        {
            if(null != loadListener)
                loadListener.onLoad(newSectionStreets);
        }
        else
        {
            if (null != errorListener)
                errorListener.onError(error);
        }
    }

    public interface OnLoadListener
    {
        void onLoad(List<SectionStreet> newSectionStreets);
    }

    public interface OnLoadErrorListener
    {
        void onError(IError error);
    }
}

/*
 * Opens a fixed e-paper web page through PaperFragment. An analytics event is logged each time the
 * view is created, before the parent builds it.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;

public class TianjinDailyFragment extends PaperFragment {
    @Override
    protected String getHtmlUrl() {
        return "http://mp.cnepaper.com/web/tjrb/h5";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because this runs in onCreateView, every recreation of the view logs the event again.
        AnalyticsKits.onEvent(getContext(),"click_TianjinDailyDetail");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

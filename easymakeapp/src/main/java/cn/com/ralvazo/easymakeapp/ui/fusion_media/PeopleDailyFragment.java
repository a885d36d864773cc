/*
 * A paper tab with a fixed page address that reuses all of PaperFragment's loading and sharing. It
 * also records an analytics event each time its view is created.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;

public class PeopleDailyFragment extends PaperFragment {
    @Override protected String getHtmlUrl() {
        return "http://dsimg.people.cn/html/jy-paper/index.html#/index/category/77/normal/paper/nomenu";
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The event is sent before the parent creates the view.
        AnalyticsKits.onEvent(getContext(), "click_PeopleDailyDetail");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

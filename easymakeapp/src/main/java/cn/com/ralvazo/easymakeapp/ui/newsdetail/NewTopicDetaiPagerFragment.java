/*
 * Declares the static factory that the topic pager adapter calls to build one page for each news
 * group.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.v4.app.Fragment;

import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;

public class NewTopicDetaiPagerFragment extends Fragment {
    public static Fragment createFragment(UINewsGroup uiNewsGroups) {
        return null;
    }
}

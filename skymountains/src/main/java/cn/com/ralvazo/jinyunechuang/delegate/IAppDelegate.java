/*
 * Declares the app-specific hooks the rest of the app queries: news list adapter creation,
 * page-key lookup of fragment classes, share platform names and icons, navigation buttons, the
 * page list, login and news display choices, opening web news, time formatting and the feedback
 * target.
 */
package cn.com.ralvazo.jinyunechuang.delegate;

import android.app.Activity;
import android.content.Context;

import cn.com.ralvazo.jinyunechuang.app.NavigationBtn;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import java.util.List;

public interface IAppDelegate {

    NewsListAdapter createNewsListAdapter(Activity activity, NewsItemView.NewsDelegate delegate);

    /**
     * An implementation may return null for an unknown key, so callers must check the result.
     */
    Class<? extends RootPageFragment> getFragmentCls(String fragmentType);

    List<String> supportThirdNames();

    int getThirdIcon(String platformName);

    /**
     * 获取第三方平台名称
     *
     * @param platformName 第三方平台的内部名称
     * @return 第三方平台在本平台内的名称
     */
    String getThirdName(String platformName);

    NavigationBtn getNavigationBtn(Context activity, String barId);

    List<PageItem> getPages();

    boolean newsIsNative();

    boolean checkLogin(Activity activity);

    void openWebNewsDetail(Context context, News news);

    String formatFriendTime(long milliseconds);

    String getFeedbackTo();

}

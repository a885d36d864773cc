/*
 * Supplies the default app-level settings through IAppDelegate: it maps page keys to root fragment
 * classes, builds the bottom page list, names three share platforms with their icons, and opens
 * web news in WebNewsDetailActivity. The class has no fields, so every call is independent of
 * earlier ones. Each key that getPages uses has a case in getFragmentCls.
 */
package cn.com.ralvazo.jinyunechuang.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.NavigationBtn;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.WebNewsDetailActivity;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.CategrysFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.GuanzhuFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.HomeFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.UrlFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.WenZhengFragment;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.WodeFragment;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class DefaultAppDelegate implements IAppDelegate {

    @Override
    public NewsListAdapter createNewsListAdapter(Activity activity, NewsItemView.NewsDelegate delegate) {
        return new NewsListAdapter(activity, delegate);
    }

    @Override
    public Class<? extends RootPageFragment> getFragmentCls(String fragmentName) {
        Class cls = null;
        // A null name throws NullPointerException from the string switch. An unknown name falls to
        // default and yields null, so callers must handle a null class. The three list keys all
        // share CategrysFragment.
        switch (fragmentName) {
            case "home":
                cls = HomeFragment.class;
                break;
            case "wenzheng":
                cls = WenZhengFragment.class;
                break;
            case "guanzhu":
                cls = GuanzhuFragment.class;
                break;
            case "list":
                cls = CategrysFragment.class;
                break;
            case "list2":
                cls = CategrysFragment.class;
                break;
            case "list3":
                cls = CategrysFragment.class;
                break;
            case "urlpage":
                cls = UrlFragment.class;
                break;
            case "wode":
                cls = WodeFragment.class;
                break;
            default:
                cls = null;
                break;
        }

        return cls;
    }

    @Override
    public List<String> supportThirdNames() {
        // A new list is built on each call, so callers may change it. The order Wechat,
        // WechatMoments, SinaWeibo is the order returned.
        List<String> ret = new ArrayList<>();
        ret.add(Wechat.NAME);
        ret.add(WechatMoments.NAME);
        ret.add(SinaWeibo.NAME);
        return ret;
    }

    @Override
    public int getThirdIcon(String platformName) {
        // TextUtils.equals accepts a null name. Any name other than the three share platforms,
        // including null, yields 0 rather than a drawable id.
        return TextUtils.equals(Wechat.NAME, platformName) ? R.drawable.icon_share_weixin : TextUtils.equals(WechatMoments.NAME, platformName) ? R.drawable.icon_share_wx_frd :
                TextUtils.equals(SinaWeibo.NAME, platformName) ? R.drawable.icon_share_weibo : 0;
    }

    @Override
    public String getThirdName(String platformName) {
        return "";
    }

    @Override
    public NavigationBtn getNavigationBtn(Context activity, String barId) {
        return null;
    }

    @Override
    public List<PageItem> getPages() {
        List<PageItem> ret = new ArrayList<>();
        // Each index is the list size just before the add, so the pages get 0, 1, 2, 3 in order.
        // Only the first page carries the configured home category id and the search center type.
        ret.add(new PageItem(ret.size(), "首页", "home", AppConfig.getHomeCategoryId(), null, null, PageItem.CNETER_TYPE_SEARCH));
        ret.add(new PageItem(ret.size(), "问政", "wenzheng", null));
        ret.add(new PageItem(ret.size(), "关注", "guanzhu", null));
        ret.add(new PageItem(ret.size(), "我的", "wode", null));

        return ret;
    }

    @Override
    public boolean newsIsNative() {
        return true;
    }

    @Override
    public boolean checkLogin(Activity activity) {
        return true;
    }

    @Override
    public void openWebNewsDetail(Context context, News news) {
        // news must be non-null, and only its id and type are passed on.
        WebNewsDetailActivity.startMe(context, news.getNewsId(), news.getNewsType());
    }

    @Override
    public String formatFriendTime(long milliseconds) {
        return CommonUtils.formatTime(milliseconds);
    }

    @Override
    public String getFeedbackTo() {
        return "津云";
    }
}

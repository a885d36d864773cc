/*
 * Supplies this app's answers to the IAppDelegate questions the shared framework asks: which
 * fragment a page tag opens, the page list, toolbar buttons, share targets with their icons and
 * labels, login gating, time formatting and web news opening. getPages emits page tags and button
 * keys that getFragmentCls and getNavigationBtn resolve, so the three must change together. Page
 * tags not mapped here are passed to a DefaultAppDelegate instance.
 */
package cn.com.ralvazo.skymountains;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.jinyunechuang.app.NavigationBtn;
import cn.com.ralvazo.jinyunechuang.delegate.DefaultAppDelegate;
import cn.com.ralvazo.jinyunechuang.delegate.IAppDelegate;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.skymountains.activity.LaunchPadActivity;
import cn.com.ralvazo.skymountains.activity.SettingActivity;
import cn.com.ralvazo.skymountains.activity.TXSerachActivity;
import cn.com.ralvazo.skymountains.activity.TsWebNewsActivity;
import cn.com.ralvazo.skymountains.fragment.PersonalFragment;
import cn.com.ralvazo.skymountains.fragment.RongMeiTiFragment;
import cn.com.ralvazo.skymountains.fragment.TSCategrysFragment;
import cn.com.ralvazo.skymountains.fragment.TSFabuFragment;
import cn.com.ralvazo.skymountains.newslist.TXNewsListAdapter;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TXAppDelegate implements IAppDelegate {
    /**
     * Fallback for every page tag the switch in getFragmentCls does not handle, such as "urlpage".
     */
    IAppDelegate defaultDelegate = new DefaultAppDelegate();

    @Override
    public NewsListAdapter createNewsListAdapter(Activity activity, NewsItemView.NewsDelegate newsDelegate) {
        return new TXNewsListAdapter(activity, newsDelegate);
    }

    @Override
    public Class<? extends RootPageFragment> getFragmentCls(String tag) {
        Class<? extends RootPageFragment> fragmentClass;
        switch (tag) {
            case "list":
                fragmentClass = TSCategrysFragment.class;
                break;
            case "list2":
                fragmentClass = TSFabuFragment.class;
                break;
            case "list3":
                fragmentClass = RongMeiTiFragment.class;
                break;
            case "wode":
                fragmentClass = PersonalFragment.class;
                break;
            default:
                fragmentClass = defaultDelegate.getFragmentCls(tag);
                break;
        }
        return fragmentClass;
    }

    @Override
    public boolean checkLogin(Activity context) {
        if (AccountMananger.getInstance().getRegistUser() != null) {
            return true;
        }
        LaunchPadActivity.startMe(context);
        return false;
    }

    @Override
    public boolean newsIsNative() {
        return false;
    }

    @Override
    public void openWebNewsDetail(Context context, News news) {
        TsWebNewsActivity.startMeTs(context, news.getNewsId(), news.getNewsType());
    }

    @Override
    public String formatFriendTime(long milliseconds) {
        // 毫秒
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calendar.getTime());
    }

    @Override
    public String getFeedbackTo() {
        return "示例网";
    }

    @Override
    public List<String> supportThirdNames() {
        List<String> ret = new ArrayList<>();
        ret.add(Wechat.NAME);
        ret.add(WechatMoments.NAME);
        ret.add(QQ.NAME);
        ret.add(SinaWeibo.NAME);
        return ret;
    }

    @Override
    public int getThirdIcon(String thirdName) {
        return TextUtils.equals(Wechat.NAME, thirdName) ? R.drawable.wx_f
                : TextUtils.equals(WechatMoments.NAME, thirdName) ? R.drawable.wx_t
                : TextUtils.equals(SinaWeibo.NAME, thirdName) ? R.drawable.wb_sina
                : TextUtils.equals(QQ.NAME, thirdName) ? R.drawable.qq_f : 0;
    }

    @Override
    public String getThirdName(String thirdName) {
        return TextUtils.equals(Wechat.NAME, thirdName) ? "微信好友"
                : TextUtils.equals(WechatMoments.NAME, thirdName) ? "微信朋友圈"
                : TextUtils.equals(SinaWeibo.NAME, thirdName) ? "新浪微博"
                : TextUtils.equals(QQ.NAME, thirdName) ? "QQ好友" : "";
    }

    @Override
    public NavigationBtn getNavigationBtn(final Context context, String key) {
        switch (key) {
            case "search":
                return new NavigationBtn(R.drawable.icon_txt_fdj, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, TXSerachActivity.class));
                    }
                });
            case "setting":
                return new NavigationBtn(R.drawable.icon_tx_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, SettingActivity.class));
                    }
                });
        }
        return null;
    }

    @Override
    public List<PageItem> getPages() {
        List<PageItem> ret = new ArrayList<>();

        ret.add(new PageItem(ret.size(), "新闻", "list", "3_PARENT_4000000000000000", "search", "setting", PageItem.CNETER_TYPE_LOGO));
        ret.add(new PageItem(ret.size(), "融媒体", "list3", "3_PARENT_9000000000000000", "search", "setting", PageItem.CNETER_TYPE_LOGO));
        ret.add(new PageItem(ret.size(), "示例发布", "list2", "3_PARENT_10000000000000000", "search", "setting", PageItem.CNETER_TYPE_LOGO));
        ret.add(new PageItem(ret.size(), "服务", "urlpage", "http://m.news.example/service/index.html", "search", "setting", PageItem.CNETER_TYPE_LOGO));
        // The personal page uses the shorter constructor, with no category or URL.
        ret.add(new PageItem(ret.size(), "我", "wode", null));
        return ret;
    }
}

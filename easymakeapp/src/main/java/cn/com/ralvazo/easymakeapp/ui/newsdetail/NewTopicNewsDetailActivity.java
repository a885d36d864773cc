/*
 * Shows a topic news item with a header image and a tab bar of guide groups linked to a ViewPager.
 * The base class drives loading: startLoadNews shows the spinner, then onLoadNewsOk or
 * onLoadNewsFail ends it. On success the news id is stored, the action bar and header image are
 * filled, and the topic's guide groups are requested. When they arrive, the callback posts to the
 * main thread and builds the tab titles. getOperationBar makes a new bar on each call and stores
 * it in the inherited operationBar field. onCreate then recolors that bar, so the field must be
 * set once super.onCreate returns.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.AutoScaleTextView;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NewTopicNewsDetailActivity extends BaseNewsDetailActivity {

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.new_tp_all_guide_view_tpoic_imagview)
    ImageView new_tp_all_guide_view_tpoic_imagview;
    /**
     * The tab strip and the pager below it are linked in initMagicIndicator.
     */
    @BindView(R.id.new_tp_all_guide_view_tabs)
    MagicIndicator magic_indicator;
    @BindView(R.id.new_tp_all_guide_view_vp)
    ViewPager selves_pager;

    private Context mContext;
    /**
     * Set in onLoadNewsOk before getAllImportData reads it as the topic id for the guide request.
     */
    private String mNewTopicId;
    /**
     * Bound to the main looper, so the guide-list callback, whatever thread it runs on, touches
     * views on the UI thread.
     */
    Handler mHnadler = new Handler(Looper.getMainLooper());
    private FragmentNewTopicSelvesAdapter mAdapter;

    /**
     * The column name comes from the news item's parent channel, so news.getParent() must be
     * non-null.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, NewTopicNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    /**
     * The caller's column name is used instead of the parent channel name.
     */
    public static void startMe(Context context, String COLUMNName, UINews news) {
        context.startActivity(createIntent(context, NewTopicNewsDetailActivity.class, COLUMNName, news));
    }

    /**
     * The fragment must be attached so that getContext() is non-null when the intent is built.
     */
    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NewTopicNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String COLUMNName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NewTopicNewsDetailActivity.class, COLUMNName, news));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_new_topic_news_detail;
    }

    private OperationBar createTopicOperationBar() {
        // Each call builds a new bar with true as its second argument and overwrites operationBar.
        // This activity serves as both the comment-edit delegate and the share callback.
        operationBar = new OperationBar(this, true);
        operationBar.setEditCommentDelegate(this);
        operationBar.setShareCallback(this);
        return operationBar;
    }

    @Override
    public OperationBar getOperationBar() {
        return createTopicOperationBar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Works only if operationBar was set while super.onCreate ran; otherwise this throws a
        // NullPointerException.
        operationBar.setBottomOptionBarColor(getResources().getColor(R.color.topic_view_bg));
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActionBar.setTpoicNewsDetailActivityBackImage(true);
    }

    @Override
    public void goDiscusstop() {
    }

    @Override
    protected void startLoadNews() {
        // The spinner runs until onLoadNewsOk calls loadComplete or onLoadNewsFail calls
        // loadError.
        mLoading.startLoading();
    }

    @Override
    protected void onLoadNewsOk(final UINews news) {
        mNewTopicId = news.getId();
        // The comment count is passed, but the right text view is made invisible.
        mActionBar.setRightTextviewVisilyState(View.INVISIBLE, news.getCommentCount());
        mLoading.loadComplete();
        mActionBar.setAbTitle(news.getParent().getChannelName());
        setImageviewData(news);
        // Guide groups are requested only after the news loads, so a failed load never builds
        // tabs.
        getAllImportData();
    }

    @Override
    protected void onLoadNewsFail(IError e) {
        mLoading.loadError();
        // A tap on the error view requests the detail again, which ends in onLoadNewsOk or
        // onLoadNewsFail once more.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
    }

    @Override
    protected void reloadNewsOk(UINews news) {

    }

    private void getAllImportData() {
        // Errors and null or empty lists are dropped silently, which leaves the tab bar and pager
        // empty.
        NewsModel.get().loadTopicGuideList(mNewTopicId, "", 999, new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(final List<UINewsGroup> uiNewsGroups, IError error) {
                if (error == null) {
                    if (uiNewsGroups != null && uiNewsGroups.size() > 0) {
                        // Both steps touch views, so they are posted to the main-thread handler
                        // instead of running in the callback.
                        mHnadler.post(new Runnable() {
                            @Override
                            public void run() {
                                initMagicIndicator(mContext, uiNewsGroups);
                                setFragemntList(uiNewsGroups);
                            }

                        });
                    }
                }
            }
        });
    }

    private void setFragemntList(List<UINewsGroup> uiNewsGroups) {
    }

    private int getTabItemWidth(int size) {
        // Integer division of the screen width, for example 1080 px / 3 groups = 360 px per tab.
        // size must be above zero, which holds because tabs are built only for non-empty lists.
        return getResources().getDisplayMetrics().widthPixels / size;
    }


    private void initMagicIndicator(Context context, final List<UINewsGroup> uiNewsGroups) {
        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Passes pager scroll, selection and state events to the indicator, so the highlighted tab
        // follows swipes.
        selves_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magic_indicator.onPageScrollStateChanged(i);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Computed once and shared by all title views, so every tab background has the same width.
        final int width = getTabItemWidth(uiNewsGroups.size());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return uiNewsGroups == null ? 0 : uiNewsGroups.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_tab_main_selves_title);
                View fr = commonPagerTitleView.findViewById(R.id.lay_bg);
                fr.getLayoutParams().width = width;
                final AutoScaleTextView text_title = (AutoScaleTextView) commonPagerTitleView.findViewById(R.id.tab_title);
                // The title width is (screen width − dip2Px(60)) / 4. If that conversion gives 180
                // px on a 1080 px screen, each title is (1080 − 180) / 4 = 225 px.
                int drawWidth = (getResources().getDisplayMetrics().widthPixels - ViewKits.dip2Px(mContext, 60.0f));
                text_title.getLayoutParams().width = drawWidth / 4;
                text_title.setText(uiNewsGroups.get(index).getName());
                // Titles longer than one character are set to 15 sp; a one-character title keeps
                // the layout's size.
                if (text_title.length() > 1) {
                    text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                }
                // The selected tab gets the checked color and the others dark gray; enter and
                // leave progress changes nothing.
                commonPagerTitleView
                        .setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                text_title.setTextColor(ContextCompat.getColor(context, R.color.textColor_main_tab_checked));
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                text_title.setTextColor(ContextCompat.getColor(context, R.color.textColor_dark_gray));
                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }
                        });
                // A tap on a tab moves the pager to that tab's index.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selves_pager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, selves_pager);
    }

    private void setImageviewData(UINews uiNews) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision, for example 1080 * 368 / 720 = 552
        // px of height for a full-width image.
        int guiwidth = width * 368 / 720;
        new_tp_all_guide_view_tpoic_imagview.getLayoutParams().width = width;
        new_tp_all_guide_view_tpoic_imagview.getLayoutParams().height = guiwidth;
        // getMedias() must be non-null; the big picture loads into the header with def_big as the
        // placeholder.
        UINewsMedia medias = uiNews.getMedias();
        ImageLoadKits.loadImage(mContext, medias.getBigPic(), new_tp_all_guide_view_tpoic_imagview, R.drawable.def_big, true);
    }


    /**
     * Pages one fragment per guide group, in list order, with the count taken from the list size.
     */
    private class FragmentNewTopicSelvesAdapter extends FragmentPagerAdapter {

        private final List<UINewsGroup> mData;

        public FragmentNewTopicSelvesAdapter(FragmentManager fm, List<UINewsGroup> datas) {
            super(fm);
            mData = datas;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Fragment getItem(int i) {
            return NewTopicDetaiPagerFragment.createFragment(mData.get(i));
        }
    }

}

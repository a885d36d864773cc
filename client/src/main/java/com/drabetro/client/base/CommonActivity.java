/*
 * Hosts one of several content screens inside a single activity, picking the fragment from the
 * page type passed in the launching intent. initData reads the intent extras and registers for
 * events. afterInitView then styles the title bar and commits the matching fragment into
 * flContent. While the activity lives, posted title events can rename the title bar. The lifecycle
 * callbacks report page start and end to the analytics recorder, using the page name that
 * afterInitView chose.
 */
package com.drabetro.client.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.R;
import com.drabetro.client.data.MainRequest;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PageTypeEntity;
import com.drabetro.client.databinding.ActivityCommonBinding;
import com.drabetro.client.event.CommonTitleEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.activity.ActivityFragment;
import com.drabetro.client.ui.blog.attention.AttentionFragment;
import com.drabetro.client.ui.blog.main.PersonalHomePageFragment;
import com.drabetro.client.ui.cascademenu.CascadeMenuFragment;
import com.drabetro.client.ui.copyright.CopyRightFragment;
import com.drabetro.client.ui.lbs.LbsMenuFragment;
import com.drabetro.client.ui.live.home.LiveHomeFragment;
import com.drabetro.client.ui.locallive.home.LocalLiveHomeFragment;
import com.drabetro.client.ui.news.NewsFragment;
import com.drabetro.client.ui.oa.OaMenuFragment;
import com.drabetro.client.ui.rank.RankSortFragment;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoChannelFragment;
import com.drabetro.client.ui.staggeredgrid.StaggeredGridFragment;
import com.drabetro.client.ui.timeline.TimeLineFragment;
import com.drabetro.client.ui.timeline.TimeLineNewsFragment;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic container screen: the "pageType" extra decides which fragment fills flContent and how
 * the shared title bar looks, so new screens are added as another case in afterInitView.
 */
public class CommonActivity extends BaseActivity<ActivityCommonBinding> {

    /**
     * When true, the title bar's right text becomes a button that calls delete(); the flag is also
     * passed to several fragments.
     */
    private boolean isHistory = false;
    private boolean isMySubscribe = false;
    /**
     * When true, onMessageEvent ignores title updates, so the title set in afterInitView stays.
     */
    private boolean isKongo = false;
    /**
     * Only forwarded to the fragment in page type 16.
     */
    private int firstIndex = 0;
    /**
     * Overwritten in initData by the "type" extra, which is null when that extra is absent; case
     * 16 compares it against "region" and "catalog".
     */
    private String type = "region";
    /**
     * Name reported to analytics in onPause; stays empty for page types that never set it, such as
     * 10, or when the intent has no title.
     */
    private String pageTypeName = "";

    /**
     * Unregisters here because initData registered this activity on the default EventBus; without
     * this the bus would keep the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read from the intent, then replaced or edited by page types 7, 14 and 15; its id is the key
     * onMessageEvent matches incoming titles against.
     */
    private MenuEntity menuEntity;

    /**
     * Runs on the main thread because it touches the title view; posters can send from any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonTitleEvent msg) {
        if (msg == null) {
            return;
        }
        // Only events whose menuId equals the current menu id apply, e.g. after page type 7 sets
        // id to the postId "42", only an event with menuId "42" renames the page.
        if (menuEntity != null && menuEntity.id != null && menuEntity.id.equals(msg.menuId)) {
            if (isKongo) {
                return;
            }
            // Blank titles are skipped so an event cannot clear an existing title.
            if (!StringUtils.isEmpty(msg.title)) {
                viewBinding.titleView.setTitle(msg.title);
            }
        }
    }

    /**
     * Chosen from the "pageType" extra; when null, afterInitView commits no fragment and the
     * content area stays empty.
     */
    private PageTypeEntity mPageType;

    /**
     * Must run before afterInitView, which depends on mPageType, menuEntity and the flags read
     * here.
     */
    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // Serializable extras are cast directly, so the launcher must put a MenuEntity under
            // "menuEntity" and a PageTypeEntity under "pageType" or the cast throws.
            type = getIntent().getStringExtra("type");
            menuEntity = (MenuEntity) getIntent().getSerializableExtra("menuEntity");
            mPageType = (PageTypeEntity) getIntent().getSerializableExtra("pageType");
            isHistory = getIntent().getBooleanExtra("isHistory", false);
            isMySubscribe = getIntent().getBooleanExtra("isMySubscribe", false);
            // Missing extras fall back to the defaults given here: false for the flags and 0 for
            // firstIndex.
            firstIndex = getIntent().getIntExtra("firstIndex", 0);
            isKongo = getIntent().getBooleanExtra("isKongo", false);
        }
        // History mode turns the right text of the title bar into a clear action.
        if (isHistory) {
            viewBinding.titleView.getRightTextView().setText(R.string.empty);
            // The click both triggers the server delete and records the click for analytics.
            viewBinding.titleView.getRightTextView().setOnClickListener(v -> {
                delete();
                ClickTracker.trackViewOnClick(v);
            });
        }
    }

    /**
     * Asks the server to delete; on success it broadcasts an empty marker item so subscribers can
     * clear what they show.
     */
    public void delete() {
        MainRequest.getInstance(activity).delete(response -> {
            try {
                // A response counts as success only when its JSON "code" field is 0; any other
                // code posts nothing.
                if (JSON.parseObject(response).getIntValue("code") == 0) {
                    // An entity with isEmpty set to true is the signal posted on the bus, not a
                    // real news item.
                    NewsItemEntity newsItemEntity = new NewsItemEntity();
                    newsItemEntity.isEmpty = true;
                    EventBus.getDefault().post(newsItemEntity);
                }
            } catch (Exception e) {
                // Any exception from parsing, for example a non-JSON response, is printed and
                // swallowed, so a failed delete leaves the screen unchanged.
                e.printStackTrace();
            }
        });
    }

    /**
     * Starts the analytics page timer under the simple class name; onPause ends it under the same
     * key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TAController.getRecorder().onPageStart(CommonActivity.this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Builds the page-end extras from pageTypeName, e.g. a title of "Sports" gives an event
        // name of "打开Sports".
        Map<String, Object> dic = new TRSExtrasBuilder()
                .pageType(pageTypeName)
                .eventName("打开" + pageTypeName)
                .objectName(pageTypeName)
                .build();
        // Also stored under "se_name" in the map the builder returned, with the same "打开" prefix
        // as the event name.
        dic.put("se_name", "打开" + pageTypeName);
        TAController.getRecorder().onPageEnd(CommonActivity.this.getClass().getSimpleName(), dic);
    }

    /**
     * Configures the title bar and commits exactly one fragment for the page type; unknown page
     * types fall through the switch with nothing committed.
     */
    @Override
    protected void afterInitView() {
        // One transaction is shared by all cases; each case commits it once, synchronously, and
        // allowing state loss so a commit after state saving does not throw.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mPageType != null) {
            switch (mPageType.pageType) {
                // Fixed-title pages (1 and 2) take their names from string resources and use a
                // bold centre title.
                case 1:
                    pageTypeName = getString(R.string.my_activity);
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    viewBinding.titleView.setTitle(pageTypeName);
                    transaction
                            .replace(R.id.flContent, new ActivityFragment())
                            .commitNowAllowingStateLoss();
                    break;
                case 2:
                    pageTypeName = getString(R.string.my_work);
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    viewBinding.titleView.setTitle(getString(R.string.my_work));
                    PersonalHomePageFragment myWorkFragment = new PersonalHomePageFragment();
                    Bundle myWorkFragmentBundle = new Bundle();
                    // The fragment receives the fixed tab id "10000" as it stands.
                    myWorkFragmentBundle.putString("firstTabId", "10000");
                    myWorkFragment.setArguments(myWorkFragmentBundle);
                    transaction.
                            replace(R.id.flContent, myWorkFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Page types that show server content read "postId" and "title" from the intent;
                // the title becomes both the bar text and the analytics name.
                case 6:

                    String copyPostId = getIntent().getStringExtra("postId");
                    String copyTitle = getIntent().getStringExtra("title");
                    pageTypeName = copyTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(copyTitle);
                    CopyRightFragment copyRightFragment = new CopyRightFragment();
                    Bundle copyRightFragmentBundle = new Bundle();
                    copyRightFragmentBundle.putString("postId", copyPostId);
                    // pageLevel 2 is passed the same way by page type 16.
                    copyRightFragmentBundle.putInt("pageLevel", 2);
                    copyRightFragment.setArguments(copyRightFragmentBundle);
                    transaction.
                            replace(R.id.flContent, copyRightFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Unlike 8, 9 and 11, this case writes into the shared menuEntity field, so later
                // title events are matched against the postId.
                case 7:
                    String postId = getIntent().getStringExtra("postId");
                    String title = getIntent().getStringExtra("title");
                    pageTypeName = title;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(title);
                    // Creates a menu when none was passed so the id can be set without a null
                    // check downstream.
                    if (menuEntity == null) {
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = postId;
                    // isShowMain is set to 0 on every menu built or edited in this switch before
                    // handing it to a fragment.
                    menuEntity.isShowMain = 0;
                    NewsFragment csongFragment = new NewsFragment();
                    Bundle csongFragmentBundle = new Bundle();
                    csongFragmentBundle.putSerializable("menuEntity", menuEntity);
                    csongFragmentBundle.putString("postId", menuEntity.id);
                    csongFragmentBundle.putBoolean("isHistory", isHistory);
                    csongFragmentBundle.putBoolean("isMySubscribe", isMySubscribe);
                    csongFragmentBundle.putBoolean("isFromCommonActivity", true);
                    csongFragment.setArguments(csongFragmentBundle);
                    transaction.
                            replace(R.id.flContent, csongFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Builds a separate MenuEntity, so the field used by onMessageEvent keeps the
                // value read from the intent.
                case 8:

                    String cpostId = getIntent().getStringExtra("postId");
                    String ctitle = getIntent().getStringExtra("title");
                    pageTypeName = ctitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(ctitle);
                    CascadeMenuFragment cascadeMenuFragment = new CascadeMenuFragment();
                    MenuEntity cascadeMenuEntity = new MenuEntity();
                    cascadeMenuEntity.id = cpostId;
                    cascadeMenuEntity.isShowMain = 0;
                    Bundle cascademenuEntityBundle = new Bundle();
                    cascademenuEntityBundle.putSerializable("menuEntity", cascadeMenuEntity);
                    cascademenuEntityBundle.putString("postId", cascadeMenuEntity.id);
                    cascademenuEntityBundle.putBoolean("isHistory", isHistory);
                    cascadeMenuFragment.setArguments(cascademenuEntityBundle);
                    transaction.
                            replace(R.id.flContent, cascadeMenuFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Case order in the switch does not matter; 11 is placed before 9 here.
                case 11:

                    String timeId = getIntent().getStringExtra("postId");
                    String timeTitle = getIntent().getStringExtra("title");
                    pageTypeName = timeTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(timeTitle);
                    TimeLineFragment timeLineFragment = new TimeLineFragment();
                    MenuEntity timeLineMenuEntity = new MenuEntity();
                    timeLineMenuEntity.id = timeId;
                    timeLineMenuEntity.isShowMain = 0;
                    Bundle timeLineBundle = new Bundle();
                    timeLineBundle.putSerializable("menuEntity", timeLineMenuEntity);
                    timeLineBundle.putString("postId", timeLineMenuEntity.id);
                    timeLineBundle.putBoolean("isHistory", isHistory);
                    timeLineFragment.setArguments(timeLineBundle);
                    transaction.
                            replace(R.id.flContent, timeLineFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // The OA page also shows a search button in the title bar.
                case 9:

                    String oid = getIntent().getStringExtra("postId");
                    String otitle = getIntent().getStringExtra("title");
                    pageTypeName = otitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(otitle);
                    viewBinding.titleView.getSearchView().setVisibility(View.VISIBLE);
                    // Starts the search screen in OA mode through the shared animation helper.
                    viewBinding.titleView.getSearchView().setOnClickListener(v -> {
                        Intent intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("isOaSearch", true);
                        AnimationUtil.setActivityAnimation(activity, intent, 0);
                        ClickTracker.trackViewOnClick(v);
                    });
                    OaMenuFragment oaMenuFragment = new OaMenuFragment();
                    MenuEntity omenuEntity = new MenuEntity();
                    omenuEntity.id = oid;
                    omenuEntity.isShowMain = 0;
                    Bundle omenuEntityBundle = new Bundle();
                    omenuEntityBundle.putSerializable("menuEntity", omenuEntity);
                    omenuEntityBundle.putString("postId", omenuEntity.id);
                    omenuEntityBundle.putBoolean("isHistory", isHistory);
                    oaMenuFragment.setArguments(omenuEntityBundle);
                    transaction.
                            replace(R.id.flContent, oaMenuFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Full-screen video channel: the status bar uses light icons and the title bar is
                // hidden, and pageTypeName is left unchanged.
                case 10:
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .init();
                    String progressBarPostId = getIntent().getStringExtra("postId");
                    viewBinding.titleView.setVisibility(View.GONE);
                    ShortVideoChannelFragment shortVideoChannelFragment = new ShortVideoChannelFragment();
                    Bundle shortVideoChannelBundle = new Bundle();
                    shortVideoChannelBundle.putString("postId", progressBarPostId);
                    // Flag key spelled "isFormDetailMoreChannel" must match the key the fragment
                    // reads.
                    shortVideoChannelBundle.putBoolean("isFormDetailMoreChannel", true);
                    shortVideoChannelFragment.setArguments(shortVideoChannelBundle);
                    transaction.
                            replace(R.id.flContent, shortVideoChannelFragment)
                            .commitNowAllowingStateLoss();
                    break;

                // Live home passes the menu from the intent unchanged, which may be null if the
                // launcher sent none.
                case 12:
                    String liveHomtTitle = getIntent().getStringExtra("title");
                    pageTypeName = liveHomtTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(liveHomtTitle);
                    Bundle liveHomtBundle = new Bundle();
                    liveHomtBundle.putSerializable("menuEntity", menuEntity);
                    LiveHomeFragment liveHomeFragment = new LiveHomeFragment();
                    liveHomeFragment.setArguments(liveHomtBundle);
                    transaction.
                            replace(R.id.flContent, liveHomeFragment)
                            .commitNowAllowingStateLoss();
                    break;

                // Location menu gets both the intent's menu and the postId as separate arguments.
                case 13:

                    String lbsPostId = getIntent().getStringExtra("postId");
                    String lbsTitle = getIntent().getStringExtra("title");
                    pageTypeName = lbsTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(lbsTitle);
                    Bundle lbsMenuBundle = new Bundle();
                    lbsMenuBundle.putSerializable("menuEntity", menuEntity);
                    lbsMenuBundle.putString("postId", lbsPostId);
                    LbsMenuFragment lbsMenuFragment = new LbsMenuFragment();
                    lbsMenuFragment.setArguments(lbsMenuBundle);
                    transaction.
                            replace(R.id.flContent, lbsMenuFragment)
                            .commitNowAllowingStateLoss();
                    break;

                // Same pattern as 7 and 15: the shared menu field is reused and its id replaced,
                // which also redirects title events.
                case 14:

                    String timeNewsId = getIntent().getStringExtra("postId");
                    String timeNewsTitle = getIntent().getStringExtra("title");
                    pageTypeName = timeNewsTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(timeNewsTitle);
                    TimeLineNewsFragment timeLineNewsFragment = new TimeLineNewsFragment();
                    if (menuEntity == null) {
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = timeNewsId;
                    menuEntity.isShowMain = 0;
                    Bundle timeLineNewsFragmentBundle = new Bundle();
                    timeLineNewsFragmentBundle.putSerializable("menuEntity", menuEntity);
                    timeLineNewsFragmentBundle.putString("postId", menuEntity.id);
                    timeLineNewsFragment.setArguments(timeLineNewsFragmentBundle);
                    transaction.
                            replace(R.id.flContent, timeLineNewsFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Rank page: id comes from postId, and the shared menu is created if missing.
                case 15:

                    String rankSortId = getIntent().getStringExtra("postId");
                    String rankSortTitle = getIntent().getStringExtra("title");
                    pageTypeName = rankSortTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(rankSortTitle);
                    RankSortFragment rankSortFragment = new RankSortFragment();
                    if (menuEntity == null) {
                        menuEntity = new MenuEntity();
                    }
                    menuEntity.id = rankSortId;
                    menuEntity.isShowMain = 0;
                    Bundle rankSortBundle = new Bundle();
                    rankSortBundle.putSerializable("menuEntity", menuEntity);
                    rankSortBundle.putString("postId", menuEntity.id);
                    rankSortFragment.setArguments(rankSortBundle);
                    transaction.
                            replace(R.id.flContent, rankSortFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Subscription page with a fixed Chinese analytics name; its title depends on
                // whether it was opened from the matrix provider.
                case 16:
                    pageTypeName = "公众号订阅页面";
                    // Its own "type" extra is re-read here for the fragment; the title below uses
                    // the field set in initData, which holds the same extra.
                    boolean isFromMatrixProvider = getIntent().getBooleanExtra("isFromMatrixProvider", false);
                    String id = getIntent().getStringExtra("id");
                    String matrixType = getIntent().getStringExtra("type");
                    String keyword = getIntent().getStringExtra("keyword");
                    AttentionFragment attentionFragment = new AttentionFragment();
                    Bundle attentionFragmentBundle = new Bundle();
                    attentionFragmentBundle.putInt("pageLevel", 2);
                    attentionFragmentBundle.putInt("firstIndex", firstIndex);
                    attentionFragmentBundle.putBoolean("isFromMatrixProvider", isFromMatrixProvider);
                    attentionFragmentBundle.putString("id", id);
                    attentionFragmentBundle.putString("type", matrixType);
                    attentionFragmentBundle.putString("keyword", keyword);
                    attentionFragment.setArguments(attentionFragmentBundle);
                    transaction
                            .replace(R.id.flContent, attentionFragment)
                            .commitNowAllowingStateLoss();
                    // Styled after the commit, with the primary background instead of the
                    // level-five background the other pages use.
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryBackground));
                    viewBinding.titleView.getCenterTextView().setTypeface(TypefaceUtils.getBoldTypeface(this));
                    if (true == isFromMatrixProvider) {
                        // Matrix mode titles only "region" and "catalog"; any other type leaves
                        // the title unset.
                        if ("region".equals(type)) {
                            viewBinding.titleView.setTitle(getString(R.string.regional_matrix));
                        } else if ("catalog".equals(type)) {
                            viewBinding.titleView.setTitle(getString(R.string.catalog_matrix));
                        }
                        // The settle action is hidden in matrix mode.
                        viewBinding.titleView.getRightTextView().setVisibility(View.GONE);
                    } else {
                        // Title is the attention prefix plus the name from a new MenuListEntity,
                        // or the little_reporter string when that name is empty.
                        MenuListEntity menuListEntity = new MenuListEntity();
                        String string = menuListEntity.getMpName();
                        if (!StringUtils.isEmpty(string)) {
                            viewBinding.titleView.setTitle(getString(R.string.attention_page_title) + string);
                        } else {
                            viewBinding.titleView.setTitle(getString(R.string.attention_page_title) + getString(R.string.little_reporter));
                        }
                        viewBinding.titleView.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.primaryText));
                        viewBinding.titleView.getRightTextView().setText(getString(R.string.settled));
                        // The right text becomes a settle action that needs a signed-in user.
                        viewBinding.titleView.getRightTextView().setOnClickListener((v -> {
                            // Signed-in users go to authentication; others get the one-click login
                            // first.
                            if (AccountUtils.isLogin(this)) {
                                ActivityUtils.authentication(this);
                            } else {
                                OneClickLoginHelper.login(this);
                            }
                            ClickTracker.trackViewOnClick(v);
                        }));
                    }
                    break;
                // Local live home reuses the intent's menu as is, like page type 12.
                case 17:

                    String LocallivehomeTitle = getIntent().getStringExtra("title");
                    pageTypeName = LocallivehomeTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(LocallivehomeTitle);
                    LocalLiveHomeFragment localLiveFragment = new LocalLiveHomeFragment();
                    Bundle localLiveFragmentBundle = new Bundle();
                    localLiveFragmentBundle.putSerializable("menuEntity", menuEntity);
                    localLiveFragment.setArguments(localLiveFragmentBundle);
                    transaction
                            .replace(R.id.flContent, localLiveFragment)
                            .commitNowAllowingStateLoss();
                    break;
                // Staggered grid also forwards only the menu; its title comes from the "title"
                // extra.
                case 18:
                    String gridTitle = getIntent().getStringExtra("title");
                    pageTypeName = gridTitle;
                    viewBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.fiveLevelsBackground));
                    viewBinding.titleView.setTitle(gridTitle);
                    StaggeredGridFragment staggeredgridFragment = new StaggeredGridFragment();
                    Bundle gridFragmentBundle = new Bundle();
                    gridFragmentBundle.putSerializable("menuEntity", menuEntity);
                    staggeredgridFragment.setArguments(gridFragmentBundle);
                    transaction
                            .replace(R.id.flContent, staggeredgridFragment)
                            .commitNowAllowingStateLoss();
                    break;
            }
        }
    }
}

/*
 * Runs the main screen: a bottom bar of five button slots filled from the tabs in MainTabsModel,
 * with one fragment per tab shown in fl_content. setupLayout obtains the tab list, waiting on a
 * one-shot listener if it is not loaded yet, and setupTabs fills the buttons and selects the
 * starting one. Tab selection then goes through swapTab, which refreshes the fragment of an
 * already selected tab or else adds or attaches it, detaches the other MainTabFragments and marks
 * the pressed button selected. The tabCloud slot holds both a button and an image view, and which
 * one shows follows the default CloudUp channel and the CloudUpFragment's state.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.DefaultCloudListener;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.app.IHomeCenter;
import cn.com.ralvazo.easymakeapp.extools.TypeParser;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpFragment;
import cn.com.ralvazo.easymakeapp.update.AppUpdateKits;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements DefaultCloudListener {

    /**
     * Set by setupTabs to the button of the tabCloud tab; it stays null when the list has no such
     * tab, which is why the cloud callbacks check it first.
     */
    Button cloudBtn;// 标签上的云上按钮
    /**
     * cloudIv sits in the same slot as cloudBtn; the code shows one and hides the other, and
     * clicking the image acts as clicking the button.
     */
    ImageView cloudIv, tipDefault; // 用于替换cloudBtn显示CloudUp频道图标
    public List<UITab> pageItems = new ArrayList<>();
    private static final String KEY_CUR_INDEX = "currentIndex";
    // 连续按back退出客户端
    private long clickBackExitTime;
    /**
     * Holds the running instance from setupLayout until onDestroy clears it.
     */
    public static MainActivity activity;

    /**
     * A null result, for a type TypeParser cannot map, makes swapTab create no fragment.
     */
    static Class<? extends MainTabFragment> getFragmentClass(String type) {
        return TypeParser.getFragmentClass(type);
    }

    /**
     * Unknown types yield 0, which setCompoundDrawablesWithIntrinsicBounds treats as no drawable,
     * so the button shows text only.
     */
    static int getTabIcon(String type) {
        if (TextUtils.equals("tabHome", type)) {
            return R.drawable.selector_main_tab_xinwen;
        }
        if (TextUtils.equals("tabPolitics", type)) {
            return R.drawable.selector_main_tab_wz;
        }
        if (TextUtils.equals("tabMedia", type)) {
            return R.drawable.selector_main_tab_rongmei;
        }
        if (TextUtils.equals("tabCloud", type)) {
            return R.drawable.selector_main_tab_2;
        }
        if (TextUtils.equals("tabTianShan", type)) {
            return R.drawable.selector_main_tab_2;
        }
        if (TextUtils.equals("tabService", type)) {
            return R.drawable.selector_main_tab_service;
        }
        if (TextUtils.equals("tabMine", type)) {
            return R.drawable.selector_main_tab_mine;
        }
        return 0;
    }

    @Override
    public void onDefaultCouldChange(final UIChannel cloud) {
        // Changes that arrive before setupTabs has found a cloud tab are dropped; the rest is
        // posted to the UI thread because it changes views.
        if (cloudBtn == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _defaultCouldChange(cloud);
            }
        });
    }

    /**
     * If the cloud tab is not selected, only the slot changes: the icon shows when a default
     * channel exists, the button otherwise. If it is selected, the CloudUpFragment is adjusted:
     * with no channel it falls back to showMyCloud and the button shows; with a channel and
     * getCurShow() of 1 it calls showDefault and the button shows; with any other getCurShow() the
     * icon shows.
     */
    void _defaultCouldChange(UIChannel cloud) {
        // 显示或隐藏Swap按钮
        if (cloud != null) {
            ImageLoadKits.loadImage(this, cloud.getIcon(), cloudIv, R.drawable.circle_cloud, true);
        }
        UITab tab = (UITab) cloudBtn.getTag();
        if (tab == null) return;
        if (!cloudBtn.isSelected()) {
            if (cloud == null) {
                cloudIv.setVisibility(View.INVISIBLE);
                cloudBtn.setVisibility(View.VISIBLE);
            } else {
                cloudIv.setVisibility(View.VISIBLE);
                cloudBtn.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // 如果Tag选中的就是Cloud那么需要调整Cloud的显示内容
        String tag = "tab_" + tab.getName();
        Fragment cloudFragment = getSupportFragmentManager().findFragmentByTag(tag);
        // If no CloudUpFragment exists under that tag yet, nothing is adjusted.
        if (!(cloudFragment instanceof CloudUpFragment)) return;
        CloudUpFragment fragment = (CloudUpFragment) cloudFragment;
        if (cloud == null) {
            // 如果默认云上内容不存在，则显示我的云上
            fragment.showMyCloud();
        } else {
            if (fragment.getCurShow() != 1) {
                cloudIv.setVisibility(View.VISIBLE);
                cloudBtn.setVisibility(View.INVISIBLE);
                return;
            }
            // 切换
            fragment.showDefault();
        }
        cloudIv.setVisibility(View.INVISIBLE);
        cloudBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.rl_saoyisao)
    public View mSaoYiSao;
    @BindView(R.id.iv_ai)
    public ImageView mAILogo;
    @BindView(R.id.v_ai_temp)
    public View mAITemp;
    /**
     * Supplied by AppStyle in setupLayout; when null, the AI logo is not set up and no popup calls
     * are made.
     */
    IHomeCenter homeCenter;

    @OnClick(R.id.iv_ai)
    public void clickAI(View v) {
        if (homeCenter != null) {
            homeCenter.click(v);
        }
    }

    public void clickIKnow(View v) {
        mSaoYiSao.setVisibility(View.GONE);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        activity = this;
        // Restores the tab index saved by onSaveInstanceState, 0 on a fresh start.
        int index = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CUR_INDEX);
        // 底部TAB
        final List<UITab> list = MainTabsModel.get().getMainTabs();
        // A null list means the tabs are not loaded yet; the listener clears itself on first
        // delivery so it fires once, then runs setupTabs on the UI thread with the saved index.
        if (list == null) {
            final int curIndex = index;
            MainTabsModel.get().setMainTabsListener(new MainTabsModel.OnMainTabsListener() {
                @Override
                public void onLoadMainTabs(final List<UITab> mainTabs) {
                    MainTabsModel.get().setMainTabsListener(null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupTabs(mainTabs, curIndex);
                        }
                    });
                }
            });
        } else {
            setupTabs(list, index);
        }
        // 默认云上
        CloudUpModel.registerDefaultCloudListener(this);
        CloudUpModel.loadDefaultCloudUp(null);

        MediaKits.getAudio().attach(this);
        homeCenter = AppStyle.homeCenter(this);
        if (homeCenter != null) {
            mAITemp.setVisibility(View.VISIBLE);
            mAILogo.setVisibility(View.VISIBLE);
            mAILogo.setImageResource(homeCenter.getLogoRes());
        }

        // When the QR guide is shown, the update check and popup are skipped; otherwise the popup
        // loads only when checkAppVersion returns false.
        if (SettingKits.showQRGuide(this)) {
            showSaoYiSaoTip();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUpdateKits.checkAppVersion(MainActivity.this)) {
                        return;
                    }
                    if (homeCenter != null) {
                        homeCenter.loadPopup();
                    }
                }
            });
        }
    }

    /**
     * Returns the first selected button's index, or 0 when none is selected, as before the tabs
     * are set up.
     */
    public int getCurrentPageIndex() {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i].isSelected()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前选中的Tab位置
        outState.putInt(KEY_CUR_INDEX, getCurrentPageIndex());
    }

    @Override
    public void onBackPressed() {
        // 视频播放器先处理back键
        if (JCVideoPlayer.backPress()) return;
        // Two presses within 2000 ms exit: a press at time t sets the deadline to t+2000 and shows
        // a hint; a press at t+1500 is before it, so the activity finishes and the process is
        // killed; a press at t+2500 starts over.
        if (clickBackExitTime < System.currentTimeMillis()) {
            // 提示再次点击关闭客户端
            clickBackExitTime = System.currentTimeMillis() + 2000;
            Toast.makeText(getApplicationContext(), "再按一次退出客户端", Toast.LENGTH_SHORT).show();
        } else {
            // 关闭Activity
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onDestroy() {
        activity = null;
        if (homeCenter != null) {
            homeCenter.destroy();
        }
        CloudUpModel.unregisterDefaultCloudListener(this);
        super.onDestroy();
    }

    @BindViews({R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4, R.id.btn_tab_5})
    public Button[] tabViews;

    @BindViews({R.id.iv_tab_1, R.id.iv_tab_2, R.id.iv_tab_3, R.id.iv_tab_4, R.id.iv_tab_5})
    public ImageView[] tabIvs;
    static UINews startNews;

    public static void setStartNews(UINews startNews) {
        MainActivity.startNews = startNews;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening the pending item suppresses the home center popup, and clearing startNews stops
        // later resumes from opening it again.
        if (startNews != null) {
            if (homeCenter != null) {
                homeCenter.noShowPopup();
            }
            NewsKits.openNewsDetail(this, startNews);
            startNews = null;
        }
        if (cloudBtn != null && cloudBtn.isSelected()) {
            showDefaultCloudTip();
        }
    }

    /**
     * Fills the first items.size() buttons with icon, name, UITab tag and click listener; items
     * beyond the five slots are ignored.
     */
    protected void setupTabs(List<UITab> items, int initIndex) {
        boolean showCloud = CloudUpModel.getDefaultCloudUp() != null;
        initIndex = Math.min(initIndex, items.size());
        for (int i = 0; i < tabViews.length; i++) {
            Button tabView = tabViews[i];
            if (i < items.size()) {
                final UITab item = items.get(i);
                tabView.setCompoundDrawablesWithIntrinsicBounds(0, getTabIcon(item.getType()), 0, 0);
                tabView.setText(item.getName());
                tabView.setTag(item);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapTab(v);
                        AnalyticsKits.clickTab(MainActivity.this, item.getType());
                    }
                });
                // The tabCloud item's slot becomes the cloud slot; its image replaces the button
                // when a default channel already exists.
                if (TextUtils.equals("tabCloud", item.getType())) {
                    cloudBtn = tabView;
                    cloudIv = tabIvs[i];
                    cloudIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swapTab(cloudBtn);
                            AnalyticsKits.clickTab(MainActivity.this, item.getType());
                        }
                    });
                    if (showCloud) {
                        cloudIv.setVisibility(View.VISIBLE);
                        cloudBtn.setVisibility(View.INVISIBLE);
                    } else {
                        cloudIv.setVisibility(View.INVISIBLE);
                        cloudBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Marking the button selected first makes swapTab treat the call as a repeat click, so
            // a fragment already under that tag is refreshed rather than attached, while a missing
            // one is added.
            if (initIndex == i) {
                tabView.setSelected(true);
                swapTab(tabView);
            }
        }
    }

    /**
     * Runs only while SettingKits.justShowDefaultTop is true, and the two setting calls record the
     * display before the overlay appears; the overlay fills rl_content and removes itself when
     * clicked.
     */
    void showDefaultCloudTip() {
        if (!SettingKits.justShowDefaultTop(this)) return;
        SettingKits.notCanShowDefaultTop(this);
        SettingKits.setShowDefaultTop(this, false);
        final View view = View.inflate(this, R.layout.layout_tip_swap_default, null);
        ViewGroup.LayoutParams lp = view.findViewById(R.id.iv_main_front).getLayoutParams();
        // 图片宽度等于屏幕宽度，高度按比例缩放
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 750:1334 proportion at full screen width: a 1080-pixel screen gives 1080 * 1334
        // / 750 = 1920 after integer division.
        lp.height = lp.width * 1334 / 750;
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_content);
        layout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(view);
            }
        });
    }

    void showSaoYiSaoTip() {
        SettingKits.showedQRGuide(this);
        mSaoYiSao.setVisibility(View.VISIBLE);
    }

    /**
     * 调用仅在初始化Tab和点击Tab按钮时
     * 1.初始化时，选中相应的Tab
     * 2.点击Tab按钮时，切换当前选择的Tab；点击已选中的Tab时刷新页面
     *
     * @param v tab的按钮
     */
    public void swapTab(View v) {
        UITab tab = (UITab) v.getTag();
        if (tab == null) return;
        // CloudUp
        boolean showCloud = CloudUpModel.getDefaultCloudUp() != null;
        // 切换到其他Tab时，用频道图标替换云上按钮
        if (cloudBtn != null && v != cloudBtn && showCloud) {
            cloudBtn.setVisibility(View.INVISIBLE);
            cloudIv.setVisibility(View.VISIBLE);
        }
        // A click on the already selected tab becomes a refresh instead of a switch.
        boolean doClick = v.isSelected();
        String tag = "tab_" + tab.getName();
        FragmentManager fm = getSupportFragmentManager();
        final List<Fragment> fragments = fm.getFragments();
        MainTabFragment fragment = (MainTabFragment) fm.findFragmentByTag(tag);
        // The tab named 我的 needs a login; when checkLogin() is false nothing changes.
        if (tag.equals("tab_我的")) {
            // 我的对于未登陆的用户，需要先登陆
            if (!checkLogin()) return;
        }
        // 使用FragmentTransaction进行Fragment切换
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = MainTabFragment.newInstance(getFragmentClass(tab.getType()), tab);
            // newInstance returns null for a type without a fragment class, and the switch is
            // abandoned.
            if (fragment == null) return;
            ft.add(R.id.fl_content, fragment, tag);
        } else if (doClick) {
            // 点击当前Btn，则刷新
            fragment.refreshFragment();
            // After a refresh the slot shows the button when getCurShow() is 1 and the icon
            // otherwise; this path returns before committing, so other fragments and button states
            // stay as they are.
            if (showCloud && fragment instanceof CloudUpFragment) {
                if (((CloudUpFragment) fragment).getCurShow() == 1) {
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudIv.setVisibility(View.INVISIBLE);
                } else {
                    cloudBtn.setVisibility(View.INVISIBLE);
                    cloudIv.setVisibility(View.VISIBLE);
                }
            }
            return;
        } else {
            ft.attach(fragment);
        }
        // Entering the cloud tab with a default channel offers the overlay and shows the button.
        if (showCloud && fragment instanceof CloudUpFragment) {
            showDefaultCloudTip();
            cloudBtn.setVisibility(View.VISIBLE);
            cloudIv.setVisibility(View.INVISIBLE);
        }
        // detach其他的Tab页面
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment mainTabFragment : fragments) {
                // Only MainTabFragments other than the target are detached, leaving fragments of
                // other kinds alone.
                if (mainTabFragment == null || mainTabFragment == fragment) continue;
                if (mainTabFragment instanceof MainTabFragment) {
                    ft.detach(mainTabFragment);
                }
            }
        }
        ft.commit();
        // Applies the transaction at once, so the fragment is attached before the buttons are
        // reselected and the method returns.
        fm.executePendingTransactions();
        // Only the passed view ends selected; a click on the cloud image passes cloudBtn, so the
        // button carries the selection.
        for (View v1 : tabViews) {
            v1.setSelected(v1 == v);
        }
    }
}

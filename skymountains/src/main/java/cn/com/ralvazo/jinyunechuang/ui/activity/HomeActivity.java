/*
 * Hosts the main screen: a bottom tab bar built from the application delegate's page list, with
 * each tab swapping a RootPageFragment into fralay_content. Tabs carry their PageItem as a view
 * tag, which clickTab, swipTab, onNewIntent and onLogout all read back. A "wode" tab goes through
 * checkLogin before it is switched to. The selected tab is the one left disabled, so re-tapping it
 * does nothing. The static homeActivity reference is set in setupLayout and cleared in onDestroy.
 * nextMessage is shown at most once, on the next onResume.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.app.OnLoginListener;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.PageItem;
import cn.com.ralvazo.jinyunechuang.tools.LocationKits;
import cn.com.ralvazo.jinyunechuang.tools.PermissionKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 主页 */
public class HomeActivity extends BaseActivity{
    public static HomeActivity homeActivity;
    public static final String EXTRA_PAGE_INDEX = "pageindex";
    private long lastBackTime;
    private LinearLayout mBottomRoot;
    List<PageItem> pageItems = new ArrayList<>();
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }
    /**
     * Copies every extra from refIntent, so a page index or notification extras passed to the
     * caller reach onCreate and checkNotification here.
     */
    public static void startMe(Context context, Intent refIntent) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(refIntent);
        context.startActivity(intent);
    }
    static String nextMessage;
    /**
     * Only stores the text; onResume shows it the next time this activity resumes and then clears
     * it, so a second call before that replaces the first.
     */
    public static void showHomeMessage(String message) {
        nextMessage = message;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @TargetApi(21)
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        pageItems = JinYunApplication.getAppDelegate().getPages();
        homeActivity = this;
        mBottomRoot = (LinearLayout) findViewById(R.id.lilay_bottom);
        for (int i = 0; i < pageItems.size(); i++) {
            View tab = createTabBtn(i, pageItems.get(i));
            // Weight 1 gives every tab an equal share of the row.
            mBottomRoot.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            // The first tab is opened at startup through clickTab, so if its type is "wode" it
            // still waits for the login check.
            if (i == 0) {
                tab.setEnabled(false);
                clickTab(tab);
            }
        }

        startLocation();
        checkNotification(getIntent());
    }

    void startLocation() {
        // If the permission call returns true, location starts right away. Otherwise the listener
        // starts it after the request, but only when no result is a denial. The loop returns early
        // on the first non-granted entry.
        if (PermissionKits.get(this).checkAndRequestePremissions(new PermissionKits.OnRequestPmListener() {
            @Override public void onRequestPermissionsResult(@NonNull String[] permissions,
                                                             @NonNull int[] grantResults) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                LocationKits.getInstance().startLocatoin(HomeActivity.this);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationKits.getInstance().startLocatoin(this);
        }
    }

    /**
     * The right-to-left window animation is applied after every launch from this activity, and
     * startActivityForResult below does the same.
     */
    @Override public void startActivity(Intent intent) {
        super.startActivity(intent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.RightToLeftAnim;// 获取/设置当前窗口动画
        getWindow().setAttributes(lp);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives -1, which skips tab switching. An index past the last tab is
            // ignored, but the notification check below still runs.
            int index = intent.getIntExtra(EXTRA_PAGE_INDEX, -1);
            if (index >= 0) {
                int len = mBottomRoot.getChildCount();
                if (index < len) {
                    View view = mBottomRoot.getChildAt(index);
                    if (view.isEnabled()) {// 如果当前选择的不是指定的
                        clickTab(view);
                    }
                }
            }
            checkNotification(intent);
        }
    }

    @Override public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.RightToLeftAnim;// 获取/设置当前窗口动画
        getWindow().setAttributes(lp);
    }

    @Override protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(nextMessage)) {
            showMessage(nextMessage);
            nextMessage = null;
        }
    }

    @Override protected void onDestroy() {
        homeActivity = null;
        super.onDestroy();
    }

    View createTabBtn(int i, PageItem item) {
        View view = View.inflate(this, R.layout.layout_home_bottom_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab_icon);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_name);
        // Looks up tab icons by name from the tab position, for example i = 2 gives btn_tab2 and
        // btn_tab2_s. getIdentifier returns 0 when a name is absent, so the state-list icon is
        // used only when the "_s" variant exists.
        int normalId = getResources().getIdentifier("btn_tab" + i, "drawable", getPackageName());
        int selectedId = getResources().getIdentifier("btn_tab" + i+"_s", "drawable", getPackageName());
        if (selectedId > 0) {
            imageView.setImageDrawable(UIKits.createStateListDrawable(this, normalId, selectedId, selectedId));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, normalId));
        }
        tv.setText(item.name);
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clickTab(v);
            }
        });
        return view;
    }

    private void clickTab(final View v) {
        final PageItem item = (PageItem) v.getTag();
        if (TextUtils.equals(item.type, "wode")) {// 如果是进入我的，则先要验证登录
            checkLogin(new OnLoginListener() {
                @Override public void onLogin() {
                    swipTab(item);
                }
            });
        } else {
            swipTab(item);
        }
    }

    private void swipTab(PageItem item) {
        int len = mBottomRoot.getChildCount();
        for (int i = 0; i < len; i++) {
            View child = mBottomRoot.getChildAt(i);
            // Tags are compared by identity, so only the view holding this exact PageItem is
            // disabled and marked selected.
            child.setEnabled(child.getTag() != item);
        }

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // Fragments are found by the tab name, so tab names must differ or two tabs would share
        // one fragment.
        RootPageFragment fragment = (RootPageFragment) fm.findFragmentByTag(item.name);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {// 如果当前fragment为空
            fragment = RootPageFragment.newInstance(
                    JinYunApplication.getAppDelegate().getFragmentCls(item.type),item);
            ft.add(R.id.fralay_content, fragment, item.name);// 添加当前的fragment
        } else if (fragment.needDetech()) {// 如果当前fragment需要detech
            ft.attach(fragment);
        } else {
            ft.show(fragment);
        }

        // 隐藏剩余的
        if (fragments != null && !fragments.isEmpty()) {
            // The list was read before this transaction, so a newly added fragment is not in it,
            // and an existing current one is skipped by the identity check.
            for (Fragment f : fragments) {
                if (f != fragment) {
                    if (f instanceof RootPageFragment && ((RootPageFragment) f).needDetech()) {
                        if (!f.isDetached()) {
                            ft.detach(f);
                        }
                    } else {
                        if (!f.isHidden()) {
                            ft.hide(f);
                        }
                    }
                }
            }
        }
        // commitAllowingStateLoss lets a switch that arrives after state is saved, such as from a
        // login callback, go through without throwing.
        ft.commitAllowingStateLoss();
    }

    @Override public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            // Two presses within 2000 ms end the process. For example, a press at 10000 ms and
            // another at 11500 ms gives 1500 and exits, while a second press at 12500 ms gives
            // 2500, so the hint shows again and the time resets.
            if (SystemClock.uptimeMillis() >= lastBackTime
                    && SystemClock.uptimeMillis() - lastBackTime <= 2000) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);//正常退出App
            } else {
                showMessage(getString(R.string.jy_again_click_exit));
                lastBackTime = SystemClock.uptimeMillis();
            }
        }
    }

    // 横屏时全屏，竖屏时退出全屏
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * First switches to the first tab that is not "wode". It then routes the "wode" tab through
     * clickTab, so that tab becomes current only if checkLogin calls onLogin.
     */
    public void onLogout() {
        int len = mBottomRoot.getChildCount();
        for (int i = 0; i < len; i++) {
            View view = mBottomRoot.getChildAt(i);
            PageItem item = (PageItem) view.getTag();
            if (!TextUtils.equals(item.type, "wode")) {
                clickTab(view);
                break;
            }
        }
        
        for (int i = 0; i < len; i++) {
            View view = mBottomRoot.getChildAt(i);
            PageItem item = (PageItem) view.getTag();
            if (TextUtils.equals(item.type, "wode")) {
                clickTab(view);
                break;
            }
        }
    }

    /**
     * 检查是否由通知打开新闻详情
     * @param intent  当前intent
     */
    private void checkNotification(Intent intent) {
        // Handles both the launching intent and later ones from onNewIntent. Only a "setting"
        // extra equal to "news" with a non-null "json" extra opens a detail page.
        if (intent != null && "news".equals(intent.getStringExtra("setting"))) {// 如果有设定
            String jsonStr = intent.getStringExtra("json");
            if (jsonStr != null) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // optString yields an empty string for a missing key, so incomplete JSON still
                    // builds a news item. Malformed JSON is only printed to the log.
                    String newsId = obj.optString("newsId");
                    String newsType = obj.optString("newsType");
                    News news = News.createSimapleNews(newsId, newsType);// 根据新闻的id和类型创建一个新闻。
                    NewsKits.showNewsDetail(this, "", news);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Base screen for showing one news item. On creation it reads the news id from the intent and lays
 * a bottom menu bar over the content. It then sends a detail request and an interaction request.
 * Their results arrive in onNewsDetailRequest and onNewsInteractionRequest, which hand rendering
 * to the subclass through updateDetail and updateInteraction. The bar's zan and shoucang buttons
 * send toggle requests after a login check, guarded by busy flags that onComplate clears, and
 * onInteractRequest copies the server's answer into the buttons and the praise count. Foreground
 * time between onResume and onPause is summed and reported to NewsManager in onDestroy, but only
 * once the news has loaded.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.app.OnLoginListener;
import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsDetailBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsInteractionBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.NewsDetailRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.NewsInteractionRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import cn.com.ralvazo.jinyunechuang.widget.OperationMenu;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：文章相关基类
 */
public abstract class NewsDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: callers put the id and type under these names, and requestNews reads the
     * type back when it builds the detail request.
     */
    protected static String EXTRA_NEWS_ID = "newsId";
    protected static String EXTRA_NEWS_TYPE = "newsType";

    /**
     * Loaded news body; it stays null until onNewsDetailRequest runs, and sharing, praise-count
     * updates and the read report all check it for null.
     */
    protected News mNews;
    protected String mNewsId;
    /**
     * Praise and collect state for this item; it is null until an interaction answer arrives, so
     * both toggle clicks do nothing before then.
     */
    protected NewsInteractionBean mNewsInteraction;
    protected View mBottomMenu;
    /**
     * Logical visibility of the bar, so showMenu and hideMenu start a fade only when the state
     * really changes.
     */
    boolean bottomIsShow;
    protected View mBtnShoucang;
    private View mLogo;

    /**
     * Foreground milliseconds summed over every resume/pause pair; readProgress is only read in
     * this class, so subclasses are the ones that set it.
     */
    protected long readDuration;
    protected int readProgress;
    /**
     * uptimeMillis taken at the latest onResume and used as the start of the current span.
     */
    protected long startReadTime;

    private TextView mTvZanCount;
    protected View mBtnZan;

    /**
     * Wall-clock time of onCreate, sent with the read report as the start of the visit.
     */
    protected long startData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsManager.getInstance().registListener(this);
        mNewsId = getIntent().getStringExtra(EXTRA_NEWS_ID);
        mBottomMenu = View.inflate(this, R.layout.layout_news_menu, null);
        mTvZanCount = (TextView) mBottomMenu.findViewById(R.id.tv_zan_count);
        // Looked up in the layout the subclass set, so it may be null; onNewsDetailRequest checks
        // for null and hides the view once the news arrives.
        mLogo = findViewById(R.id.iv_logo);
        // The bar is added over the existing content, full width and pinned to the bottom, instead
        // of living in the subclass layout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addContentView(mBottomMenu, lp);

        mBtnZan = mBottomMenu.findViewById(R.id.iv_zan);
        mBtnShoucang = mBottomMenu.findViewById(R.id.iv_shoucang);

        // All four bar buttons go to onClick, which dispatches on the view id.
        mBottomMenu.findViewById(R.id.iv_detail_back).setOnClickListener(this);
        mBtnZan.setOnClickListener(this);
        mBtnShoucang.setOnClickListener(this);
        mBottomMenu.findViewById(R.id.iv_share).setOnClickListener(this);

        requestNews();
        // This takes effect only if the interaction state is already set when requestNews returns;
        // otherwise onNewsInteractionRequest sets the buttons later.
        if (mNewsInteraction != null) {
            mBtnZan.setSelected(mNewsInteraction.isPraise());
            mBtnShoucang.setSelected(mNewsInteraction.isCollect());
        }
        startData = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startReadTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onPause() {
        // Adds only the span since the last resume, so a screen resumed twice, for 30 s and then
        // 20 s, has 50,000 ms by the time it is destroyed.
        readDuration += (SystemClock.uptimeMillis() - startReadTime);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // No report is sent if the detail never loaded, for example when the user leaves before
        // the response comes back.
        if (mNews != null) {
            NewsManager.getInstance().readNews(mNewsId, readDuration, readProgress, startData);
        }
        super.onDestroy();
    }

    protected void requestNews() {
        // The type comes straight from the intent and is null if the caller gave none.
        NewsDetailRequest detailRequest = new NewsDetailRequest(mNewsId, getIntent().getStringExtra(EXTRA_NEWS_TYPE));
        request(detailRequest);

        NewsInteractionRequest interactionRequest = new NewsInteractionRequest(mNewsId);
        request(interactionRequest);
    }

    protected abstract void updateDetail();

    protected abstract void updateInteraction();


    @Override
    public void onComplate(AppRequest request) {
        // Clears the matching busy flag when an interact request finishes, so the next tap on that
        // button can send again; this is the only place in the class where the flags are reset.
        super.onComplate(request);
        if (request instanceof InteractRequest) {
            InteractRequest interactRequest = (InteractRequest) request;
            // operation 2: collect, 1: praise
            if (InteractRequest.OPERATION_SHOUCANG == interactRequest.getOperation()) {
                isShoucanging = false;
            } else if (InteractRequest.OPERATION_ZAN == interactRequest.getOperation()) {
                isDianzaning = false;
            }
        }
    }

    public void onNewsDetailRequest(NewsDetailBean bean) {
        // The subclass renders in updateDetail first, and then the praise count is taken from the
        // loaded news.
        mNews = bean.getResult();
        updateDetail();
        if (mTvZanCount != null) {
            mTvZanCount.setText(String.valueOf(mNews.getFabulousCount()));
        }
        if (mLogo != null) {
            mLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the stored state and the selected look of both buttons; unlike onInteraction, it
     * does not call updateInteraction.
     */
    public void onNewsInteractionRequest(NewsInteractionBean bean) {
        mNewsInteraction = bean;
        mBtnZan.setSelected(mNewsInteraction.isPraise());
        mBtnShoucang.setSelected(mNewsInteraction.isCollect());
    }


    @Override
    public void onInteraction(String newsId, NewsInteractionBean bean) {
        super.onInteraction(newsId, bean);
        if (TextUtils.equals(newsId, mNewsId)) {
            mNewsInteraction = bean;
            mBtnZan.setSelected(bean.isPraise());
            mBtnShoucang.setSelected(bean.isCollect());
            updateInteraction();
        }
    }


    @Override
    public void onInteractRequest(InteractBean bean) {
        super.onInteractRequest(bean);
        // Operation 1 is praise and 2 is collect, and set 1 means switched on. The praise count is
        // moved by one locally, so a count of 10 shows 11 after praising and 9 after undoing. This
        // needs mNewsInteraction to be loaded; the count is moved only once mNews is loaded.
        if (InteractRequest.OPERATION_ZAN == bean.getOperation()) {
            if (InteractRequest.SET_YES == bean.getSet()) {
                mNewsInteraction.setPraise(true);
                if (mNews != null) {
                    mNews.offsetFabulousCount(1);
                }
                mBtnZan.setSelected(true);
            } else {
                mNewsInteraction.setPraise(false);
                if (mNews != null) {
                    mNews.offsetFabulousCount(-1);
                }
                mBtnZan.setSelected(false);
            }
            if (mNews != null) {
                mTvZanCount.setText(String.valueOf(mNews.getFabulousCount()));
            }
        } else if (InteractRequest.OPERATION_SHOUCANG == bean.getOperation()) {
            // The collect state follows the set flag directly, and no count is kept for it.
            mNewsInteraction.setCollect(InteractRequest.SET_YES == bean.getSet());
            if (InteractRequest.SET_YES == bean.getSet()) {
                mBtnShoucang.setSelected(true);
            } else {
                mBtnShoucang.setSelected(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar by going full screen; any other orientation clears the
        // flag again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void showMenu() {
        if (!bottomIsShow) {
            bottomIsShow = true;
            // Fades in over 200 ms, and the view is made visible when the animation starts so that
            // the fade can be seen.
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mBottomMenu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mBottomMenu.startAnimation(animation);
        }
    }

    protected void hideMenu() {
        if (bottomIsShow) {
            bottomIsShow = false;
            // The view stays visible during the fade-out and is set to GONE only when the
            // animation ends.
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBottomMenu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mBottomMenu.startAnimation(animation);
        }
    }

    /**
     * Busy flags are set when a toggle request is sent and cleared in onComplate, so repeated taps
     * before the answer send only one request.
     */
    boolean isShoucanging;
    boolean isDianzaning;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_detail_back == id) {
            finish();
        } else if (R.id.iv_zan == id) {
            clickZan();
        } else if (R.id.iv_shoucang == id) {
            clickShoucang();
        } else if (R.id.iv_share == id) {
            clickShare();
        }
    }

    private void clickShare() {
        if (mNews != null) {
            OperationMenu menu = new OperationMenu(this);
            // One menu item is built per enabled share platform; an empty list gives a menu with
            // no items.
            List<ShareUtils.SharePlatform> sharePlatforms = ShareUtils.getEnablePlatforms(this);
            OperationMenu.MenuItem[] menus = new OperationMenu.MenuItem[sharePlatforms.size()];

            for (int i = 0; i < menus.length; i++) {
                final ShareUtils.SharePlatform sp = sharePlatforms.get(i);

                menus[i] = new OperationMenu.MenuItem(ShareUtils.getShareIcon(sp.platform.getName()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tag joins the platform name and the elapsed time, so each share
                        // attempt has its own progress entry to dismiss.
                        final String name = sp.platform.getName()+ SystemClock.elapsedRealtime();
                        showProgress(getString(R.string.jy_sharing), name);
                        // Dismisses the progress after 5 seconds even if no share callback
                        // arrives; a callback that comes later dismisses the same tag again.
                        mMyHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismissProgress(name);

                            }
                        }, 5000);
                        // Each outcome dismisses this attempt's progress by posting to mMyHandler.
                        // Success and error also show a message, while cancel shows none.
                        ShareUtils.share(sp, mNews, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                                LogUtils.d("mylog", "onComplete " + platform.getName());
                                mMyHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress(name);
                                        showMessage(getString(R.string.jy_share_success));
                                    }
                                });
                            }

                            @Override
                            public void onError(Platform platform, int action, Throwable throwable) {
                                LogUtils.d("mylog", "onError " + platform.getName() + "     " + action);
                                throwable.printStackTrace();
                                mMyHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress(name);
                                        showMessage(getString(R.string.jy_share_fail));
                                    }
                                });
                            }

                            @Override
                            public void onCancel(Platform platform, int action) {
                                LogUtils.d("mylog", "onCancel " + platform.getName() + "     " + action);
                                mMyHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress(name);
                                    }
                                });
                            }
                        });

                    }
                });
            }

            menu.addMenuItem(menus);
            // The bar is hidden while the share menu is open and shown again on dismiss, whatever
            // bottomIsShow holds.
            mBottomMenu.setVisibility(View.GONE);
            menu.setDismissListener(new OperationMenu.OnDismissListener() {
                @Override
                public void onDismiss(OperationMenu menu) {
                    mBottomMenu.setVisibility(View.VISIBLE);
                }
            });
            menu.show();
        }
    }


    protected void clickShoucang() {
        // Once checkLogin runs the listener, the request asks for the opposite of the current
        // collect state, so an item that is collected is sent an uncollect.
        if (mNewsInteraction != null)
            checkLogin(new OnLoginListener() {
                @Override
                public void onLogin() {
                    if (!isShoucanging) {
                        isShoucanging = true;
                        request(InteractRequest.createSCRequest(mNewsId, !mNewsInteraction.isCollect()));
                    }

                }
            });
    }

    private void clickZan() {
        if (mNewsInteraction != null) {
            // Follows the same flow as clickShoucang but for praise; the boolean that checkLogin
            // returns is not used.
            if (checkLogin(new OnLoginListener() {
                @Override
                public void onLogin() {
                    if (!isDianzaning) {
                        isDianzaning = true;
                        request(InteractRequest.createZanRequest(mNewsId, !mNewsInteraction.isPraise()));
                    }
                }
            })) {

            }
        }
    }

}

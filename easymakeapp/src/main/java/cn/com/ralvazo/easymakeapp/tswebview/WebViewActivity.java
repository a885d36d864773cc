/*
 * Hosts a WebView that shows one web or news page, with a bottom bar for like, collect, share and
 * comment and an action bar that shows the comment count. onCreate runs in a fixed order: read the
 * intent extras, find the views, style the action bar, request the news detail, configure the
 * WebView, load the passed URL, then load any data URI and wrap the root in a swipe-to-close
 * panel. The news-detail callback stores mData and posts to the main thread to refresh the bar and
 * reload the WebView with the detail's URL. Most bar actions return early while mData is still
 * null. Writing a comment goes through a login check, then EditCommentActivity with request code
 * 1, then onActivityResult and confirmEditComment, with the cache fields carrying state across
 * that round trip.
 */
package cn.com.ralvazo.easymakeapp.tswebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.comment.CommentListFragment;
import cn.com.ralvazo.easymakeapp.ui.comment.EditCommentActivity;
import cn.com.ralvazo.easymakeapp.ui.comment.ICommentFragmentDelegate;
import cn.com.ralvazo.easymakeapp.ui.newlogin.NewLoginActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.OperationBar;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsShareDialog;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import com.blankj.swipepanel.SwipePanel;

/**
 * 所有内嵌webview的页面
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener, OnShareCallback, IWebPageView, ICommentFragmentDelegate, OperationBar.EditCommentDelegate {
    /**
     * Comment being replied to, set by editComment(Comment). It is handed to
     * CommentListFragment.commentSuccess after a successful send and then cleared.
     */
    protected Comment cacheAtComment;
    /**
     * Id of the comment being replied to, recorded before the editor opens and read back in
     * onActivityResult to send the reply.
     */
    protected String cacheAtCommentId;
    /**
     * Draft text returned by the editor. It is passed back as initial content when the editor
     * reopens, so a cancelled or failed draft is kept until a send succeeds.
     */
    protected String cacheComment;
    LinearLayout layout_news_detail_operation_bottom_second;
    EMActionBar mActionBar;
    Context mcontext;
    /**
     * Gate read by updateComment. Nothing in this class sets it to false.
     */
    boolean showComment = true;
    public OperationBar mOperationBar;
    /**
     * Null until the news-detail callback runs; update, updateComment and the bar actions check it
     * before use.
     */
    private UINews mData;
    private TextView mTv_comment_count;
    private ImageView mIv_share, mIv_comment, mIv_collection, mIv_like, mIv_news_detail_bottom_more;
    private TextView mTv_edit_comment;
    private TextView mTv_like_count;
    private View mOperRootView;
    /**
     * Created in fullViewAddView, so it stays null until a video first goes full screen; onDestroy
     * checks for that.
     */
    private FrameLayout videoFullView;

    /**
     * Created in initWebView; back-key handling and file-chooser results both depend on it
     * existing.
     */
    private MyWebChromeClient mWebChromeClient;


    /**
     * Read from the "mNewsId" extra, which only startMe puts, so it is null when the activity is
     * started through loadUrl.
     */
    private String mNewId;

    /**
     * 有关webview的布局设置,可以统一的都放在这里进行
     *
     * @param delegate
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebViewDelegate delegate) {
        WebSettings settings = webView.getSettings();
        // Wide viewport lets the page's viewport tag set layout width; with overview mode off and
        // an initial scale of 100, the page opens at 100% rather than zoomed out to fit.
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        webView.setInitialScale(100);
        // JavaScript is required for the mntwebkit bridge and for the javascript:goDiscusstop()
        // call made in goDiscusstop.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);//设置是否开启DOM存储API权限，默认false未开启
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //允许HTTPS页面加载HTTP图片与媒体，不加载HTTP脚本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Fixes text zoom at 100 percent for the page.
        settings.setTextZoom(100);

        // The chrome client receives this activity along with the context.
        mWebChromeClient = new MyWebChromeClient(this, mcontext);
        webView.setWebChromeClient(mWebChromeClient);
        // Page scripts reach MyJavascriptInterface as window.mntwebkit.
        webView.addJavascriptInterface(new MyJavascriptInterface(this, webView, delegate), "mntwebkit");
        webView.setWebViewClient(new MyWebViewClient(this));
        //长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses on images, which suppresses the WebView's
                // default handling; other long presses return false and keep it.
                return handleLongImage();
            }
        });


        //下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // The download URL is handed to whatever app handles ACTION_VIEW for it, so the
                // file is not fetched inside this activity.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() { // webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one press from being handled twice.
                // Full-screen video is closed first, then web history is walked back, and the
                // activity finishes only when there is no history; returning true keeps the
                // activity's onKeyDown from seeing the same press.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mWebChromeClient.inCustomView()) {
                        hideCustomView();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 长按图片的弹出框
     */
    private boolean handleLongImage() {
        // The hit test describes what lies under the last touch: IMAGE_TYPE is a plain image and
        // SRC_IMAGE_ANCHOR_TYPE is an image inside a link.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 弹出保存图片的对话框
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"查看大图", "保存图片到相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For both image hit types, getExtra holds the image's source URL.
                            String picUrl = hitTestResult.getExtra();
                            Log.e("picUrl", picUrl);
                        }
                    })
                    .show();
            return true;
        }
        return false;
    }

    // 允许通过Chrome开发者工具调试WebView内容
    private void initDebugView() {
        // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the app
        // process; it needs API 19 (KitKat).
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    private String mUrl, mTitle;
    WebView webView;

    /**
     * Launcher for a plain URL. A null title becomes "加载中..." and no news id is put, so the detail
     * request runs without one.
     */
    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("mUrl", url);
        intent.putExtra("mTitle", title == null ? "加载中..." : title);
        context.startActivity(intent);
    }

    //获取传递过来的数据
    private void getIntentData() {
        // These keys must match the ones put by loadUrl and startMe.
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        mNewId = getIntent().getStringExtra("mNewsId");
    }

    private void initview() {
        // Every view lookup needs setContentView to have run first, which onCreate does before
        // calling this.
        webView = (WebView) findViewById(R.id.webview_detail);
        mActionBar = (EMActionBar) findViewById(R.id.wb_actionBar);
        webView = (WebView) findViewById(R.id.webview_detail);
        mOperRootView = findViewById(R.id.layout_news_detail_operation);
        // The bottom-bar views are looked up inside mOperRootView. The comment icon gets no click
        // listener here.
        mTv_comment_count = (TextView) mOperRootView.findViewById(R.id.tv_comment_count);
        mIv_share = (ImageView) mOperRootView.findViewById(R.id.iv_share);
        mIv_share.setOnClickListener(this);
        mIv_news_detail_bottom_more = (ImageView) mOperRootView.findViewById(R.id.iv_news_detail_bottom_more);
        mIv_news_detail_bottom_more.setOnClickListener(this);
        mIv_collection = (ImageView) mOperRootView.findViewById(R.id.iv_collection);
        mIv_like = (ImageView) mOperRootView.findViewById(R.id.iv_like);
        mIv_collection.setOnClickListener(this);
        mIv_like.setOnClickListener(this);
        mTv_like_count = (TextView) mOperRootView.findViewById(R.id.tv_like_count);
        mTv_edit_comment = (TextView) mOperRootView.findViewById(R.id.tv_edit_comment);
        mTv_edit_comment.setOnClickListener(this);
        layout_news_detail_operation_bottom_second = (LinearLayout) mOperRootView.findViewById(R.id.layout_news_detail_operation_bottom_second);
        mIv_comment = (ImageView) mOperRootView.findViewById(R.id.iv_comment);
    }

    /**
     *  更新底部视图
     */
    final void update() {
        // A like is one-way, so the like icon is disabled once praised, while the collection
        // icon's selected state mirrors isCollect. It runs after the detail loads and after each
        // successful collect or like.
        if (mData == null) return;
        UINewsInteractive interactive = mData.getInteractive();
        mIv_like.setEnabled(!interactive.isPraise());
        setLikeCount(interactive.getPraiseCount());
        mIv_collection.setSelected(interactive.isCollect());
    }
    private void getNewsDetaibyId() {
        // The callback may run off the main thread, so mData is assigned there and all view work
        // is posted to the main looper. Because onCreate runs on that looper, the posted work can
        // only run after onCreate returns, by which time initWebView has set up the WebView.
        NewsModel.get().loadNewsDetail(mNewId, "", new cn.com.ralvazo.easymakelibrary.Callback<UINews>() {
            @Override
            public void onComplete(final UINews uiNews, final IError error) {
                mData = uiNews;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                           @Override
                           public void run() {
                               // webView is null after onDestroy, so a late response does nothing.
                               // On success the WebView is reloaded with the detail's URL,
                               // replacing the mUrl load started in onCreate.
                               if (error == null && webView != null) {
                                   update();
                                   updateComment();
                                   // The title comes from the parent channel's name, not the page
                                   // title.
                                   mActionBar.setAbTitle(uiNews.getParent().getChannelName());
                                   //设置标题栏评论数量
                                   mActionBar.setRightTextviewVisilyState(uiNews.getCommentCount() > 0 ? View.VISIBLE : View.INVISIBLE,
                                           uiNews.getCommentCount());
                                   webView.loadUrl(uiNews.getUrl());
                               }
                           }
                       }
                );
            }
        });
    }

    private void onAddScore(final String resultUrl, IError e) {
        // The score dialog appears only when there was no error and a result URL came back, for
        // example when uiScore was null the URL is null and nothing is shown.
        if (e == null && !TextUtils.isEmpty(resultUrl)) {
            DialogKits.get(WebViewActivity.this).showAddScore(resultUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // The order matters: initview must run before initOtherSettings and initWebView, which use
        // the views it finds.
        setContentView(R.layout.activity_web_view);
        SkinCompat.initSystemUiVisibility(this, false);
        initDebugView();
        getIntentData();
        initview();
        initOtherSettings();
        getNewsDetaibyId();
        initWebView(new DefaultWebViewDelegate(this));
        // The URL passed in is shown at once; if the detail request succeeds, its URL is loaded
        // later.
        webView.loadUrl(mUrl);
        //当app以浏览器方式打开html文件的处理情况
        getDataFromBrowser(getIntent());
        // A swipe starting within 100dp of the left edge shows the back drawable, and a full swipe
        // finishes the activity.
        SwipePanel swipePanel = new SwipePanel(this);
        swipePanel.setLeftEdgeSize(SizeUtils.dp2px(100.0F));
        swipePanel.setLeftDrawable(R.drawable.base_back);
        swipePanel.wrapView(findViewById(R.id.rootLayout));
        swipePanel.setOnFullSwipeListener(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(int direction) {
                WebViewActivity.this.finish();
                swipePanel.close(direction);
            }
        });
    }
    //当app以浏览器方式打开html文件的处理情况
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getDataFromBrowser(intent);
    }
    private void getDataFromBrowser(Intent intent) {
        // Only intents carrying a data URI trigger a load. Any exception is printed and swallowed,
        // leaving the current page in place.
        Uri data = intent.getData();
        if (data != null) {
            try {
                String scheme = data.getScheme();
                String host = data.getHost();
                String path = data.getPath();
                Log.e("data", "Scheme: " + scheme + "\nhost: " + host + "\npath: " + path);
                String url = data.toString();
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 设置webview浏览器和actionbar的一些属性
     */
    private void initOtherSettings() {
        // The comment count stays hidden until updateComment runs with loaded data.
        mActionBar.setBackgroundColor(getResources().getColor(R.color.news_detail_actionbar_gray));
        //初始化评论数量无显示
        mActionBar.setRightTextviewVisilyState(View.INVISIBLE, 0);
        //不显示标题,只是为了显示标题栏的下划线
        mActionBar.setActionbarNoTitle(true);
        mTv_comment_count.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Only the holder's children are cleared; it is not removed from the decor view here.
        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }
        if (webView != null) {
            // The WebView is detached first, blanked and stopped, and its clients are cleared so
            // no callbacks reach the dying activity. It is destroyed last, then nulled so posted
            // callbacks that check for null skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // 下面这句要在所有的清理工作做完后再执行
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses the WebView's key listener did not consume arrive here, and the same order
        // applies: close full-screen video, then go back in history, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("onKeyDown", "onKeyDown1: ");
            if (mWebChromeClient.inCustomView()) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                Log.d("onKeyDown", "onKeyDown: ");
            }
        }
        // After finish() this returns false, so the default back handling also runs.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CheckNetwork.isNetworkConnected(this);
        Log.d("加载的url", "----url:" + url);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Uses the page's title as the activity title.
        setTitle(title);
    }

    /**
     * Called when the editor returns without RESULT_OK; empty here. The draft is already stored in
     * cacheComment by then.
     */
    protected void cancelEditComment() {

    }

    public boolean checkLogin() {
        // Only a real user passes. Otherwise the login screen opens with request code 100 and
        // false is returned, so the caller drops the action and the user has to retry it.
        if (UserCenter.isRealUser()) return true;
        startActivityForResult(new Intent(this, NewLoginActivity.class), 100);
        return false;
    }

    protected void clearAtCache() {
        cacheAtCommentId = null;
        cacheComment = null;
        cacheAtComment = null;
    }

    private void confirmEditComment(final String comment, final String atCommentId) {
        // The returned id identifies this progress dialog so exactly that one is dismissed. mData
        // must be non-null here; the click path reaching this checks it.
        final String id = DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
        CommentModel.get().sendComment(mData.getId(), atCommentId, comment, new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogKits.get(mcontext).dismissProgress(id);
                        if (error == null) {
                            // commentSuccess must get cacheAtComment before clearAtCache nulls it.
                            // On failure the caches stay, so reopening the editor restores the
                            // draft.
                            CommentListFragment.commentSuccess(WebViewActivity.this, comment, cacheAtComment);
                            clearAtCache();
                            DialogKits.get(mcontext).showToast(commentSuccessTip());
                        } else {
                            ErrorKits.showError(mcontext, error, "发布失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Subclasses can override this to change the success toast.
     */
    protected String commentSuccessTip() {
        return getString(R.string.success_send_comment);
    }

    protected OperationBar createOperationBar() {
        // The bar sends its comment and share events back to this activity.
        OperationBar bar = new OperationBar(this);
        bar.setEditCommentDelegate(this);
        bar.setShareCallback(this);
        return bar;
    }

    @Override
    public void editComment() {
        // Opens the comment list with true, whereas openComment passes false. mData must already
        // be loaded.
        if (checkLogin()) {
            CommentListFragment.show(this, mData.getId(), true);
        }
    }

    @Override
    public void editComment(Comment comment) {
        // A null comment starts a top-level comment; otherwise the reply targets that comment's id
        // and user. cacheAtComment is set only after delegating.
        if (comment == null) {
            editComment(null, null);
        } else {
            editComment(comment.getCommentId(), comment.getCommentUser());
        }
        cacheAtComment = comment;
    }

    public void editComment(String atCommentId, String atUserId) {
        // Request code 1 must match the check in onActivityResult. atUserId is passed only for
        // replies, and the saved draft is offered as initial text.
        if (!checkLogin()) return;
        if (atCommentId == null) {
            EditCommentActivity.startMeForNews(this, getCommentHint(), cacheComment, null, 1);
        } else {
            EditCommentActivity.startMeForNews(this, getCommentHint(), cacheComment, atUserId, 1);
        }
        cacheAtCommentId = atCommentId;
    }
    //视频播放全屏
    @Override
    public void fullViewAddView(View view) {
        // Adding the holder to the window's decor view lets the video cover the whole window,
        // including the action bar. Each call creates a new holder and replaces the field.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);

    }

    protected String getCommentHint() {
        // No hint by default; subclasses may supply one.
        return null;
    }


    public OperationBar getOperationBar() {
        // Builds a new bar on every call.
        return createOperationBar();
    }

    @Override
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }
    /**
     * 跳转到评论,首先判断评论数量是否为空，然后进行跳转到评论
     */
    @Override
    public void goDiscusstop() {
        // With data loaded and comments present, it calls the page's own goDiscusstop function
        // through a javascript: URL. With zero comments it shows a toast instead.
        if (mData == null) return;
        if (mData.getCommentCount() <= 0) {
            DialogKits.get(this).showToast("暂无评论，快去抢沙发");
            return;
        }
        if (webView != null) {
            webView.loadUrl("javascript:goDiscusstop()");
        }
    }

    public void hideCustomView() {
        // Leaves full-screen video first, then returns to portrait, undoing the landscape set for
        // the video.
        mWebChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's text is stored whatever the result, so a cancelled draft survives. Only
        // RESULT_OK sends it, using the reply target recorded in editComment.
        if (1 == requestCode) {
            cacheComment = data.getStringExtra("content");
            if (RESULT_OK == resultCode) {
                confirmEditComment(cacheComment, cacheAtCommentId);
            } else {
                cancelEditComment();
            }
        }
        //选择图片
        if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE) {
            mWebChromeClient.mUploadMessage(data, resultCode);
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mWebChromeClient.mUploadMessageForAndroid5(data, resultCode);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_collection:
                setCollection();
                break;
            case R.id.iv_like:
                setLike();
                break;
            case R.id.tv_edit_comment:
                // Writing a comment is ignored until the detail has loaded.
                if (mData == null) return;
                editComment();
                break;
            case R.id.iv_news_detail_bottom_more:
                // The more button shows or hides the second row of actions.
                layout_news_detail_operation_bottom_second.setVisibility(layout_news_detail_operation_bottom_second.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void setCollection() {
        if (!CommonKits.checkNetWork(mOperRootView.getContext())) return;
        if (mData == null) return;
        final UINewsInteractive interactive = mData.getInteractive();
        // The current collected state decides the request. For example, when isCollect is true,
        // isCancel is true: a successful call shows cancel_collect_success, sets collect to false,
        // and update deselects the icon.
        final boolean isCancel = interactive.isCollect();
        NewsModel.get().collectionNews(mData.getId(), isCancel, new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, final IError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            DialogKits.get(mcontext).showToast(isCancel ? R.string.cancel_collect_success : R.string.collect_success);
                            interactive.changeCollect(!isCancel);
                            update();
                        } else {
                            ErrorKits.showError(mcontext, error, mcontext.getString(isCancel ? R.string.toast_bad_network_cancel_collect : R.string.toast_bad_network_collect));
                        }
                    }
                });
            }
        });
    }

    private void setLike() {
        if (!CommonKits.checkNetWork(mcontext)) return;
        if (mData == null) return;
        final UINewsInteractive interactive = mData.getInteractive();
        // Liking is one-way: an already-praised item sends nothing. On success the local flag is
        // set and update disables the icon.
        if (interactive.isPraise()) return;
        NewsModel.get().praiseNews(mData.getId(), false, new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            interactive.changePraise(true);
                            update();
                        } else {
                            DialogKits.get(mcontext).showToast(R.string.toast_bad_network_like);
                        }
                    }
                });
            }
        });
    }

    private void setLikeCount(int count) {
        // Zero or negative counts hide the label; a count of 5, for example, shows TextKits'
        // formatted text.
        if (count > 0) {
            mTv_like_count.setVisibility(View.VISIBLE);
            mTv_like_count.setText(TextKits.formatCommentCount(count));
        } else {
            mTv_like_count.setVisibility(View.GONE);
        }
    }

    private void showShareDialog() {
        if (!CommonKits.checkNetWork(mcontext)) return;
        // Without loaded data, an empty share object lets the dialog still open.
        NewsShareDialog.show(this, mData == null ? new UIShareData() {
            @Override
            public String getIcon() {
                return "";
            }

            @Override
            public String getText() {
                return "";
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public String getUrl() {
                return "";
            }
        } : mData.getShare(), this);
    }

    public static void startMe(Context context, UINews uiNews) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Passing the news id makes onCreate request the detail. The title is an empty string, not
        // null, so it is used as given.
        intent.putExtra("mNewsId", uiNews.getId());
        intent.putExtra("mUrl", uiNews.getUrl());
        intent.putExtra("mTitle", "");
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers affects every WebView in the process.
        webView.resumeTimers();
        // 非横屏时锁定为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onShareCancel(int type) {

    }

    @Override
    public void onShareError(int type) {
        // The toast is posted with runOnUiThread, so this callback can safely come from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(mcontext).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    @Override
    public void onShareSuccess(int type) {
        // A successful share is reported for points, and any returned result URL is shown through
        // onAddScore.
        ScoreModel.get().shareNews(new cn.com.ralvazo.easymakelibrary.Callback<UIScore>() {
            @Override
            public void onComplete(UIScore uiScore, IError error) {
                onAddScore(uiScore == null ? null : uiScore.getResultUrl(), error);
            }
        });
    }

    @Override
    public void openComment() {
        // Opens the list without starting an edit; mData must be loaded.
        CommentListFragment.show(this, mData.getId(), false);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int filechooserResultcode) {
        // The result comes back to onActivityResult under the same request code.
        startActivityForResult(intent, filechooserResultcode);
    }

    @Override
    public void startProgress(int newProgress) {
    }

    public void updateComment() {
        if (mData == null) return;
        // The comment entry, icon and count show only when both showComment and the news's
        // allowComment are true. The edit field is placed to the left of the comment icon, and the
        // count appears only when above zero.
        if (showComment && mData.allowComment()) {
            mTv_edit_comment.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTv_edit_comment.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_comment);
            mIv_comment.setVisibility(View.VISIBLE);
            mTv_edit_comment.setVisibility(View.VISIBLE);
            int commentCount = mData.getCommentCount();
            if (commentCount > 0) {
                mTv_comment_count.setVisibility(View.VISIBLE);
                mTv_comment_count.setText(TextKits.formatCommentCount(commentCount));
            } else {
                mTv_comment_count.setVisibility(View.GONE);
            }
        } else {
            mTv_edit_comment.setVisibility(View.GONE);
            mIv_comment.setVisibility(View.GONE);
            mTv_comment_count.setVisibility(View.GONE);
        }
    }
}

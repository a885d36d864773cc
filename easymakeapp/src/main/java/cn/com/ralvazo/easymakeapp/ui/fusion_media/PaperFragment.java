/*
 * Shows a web page in a platform WebView inside a main tab, with a loading view that retries on
 * tap and a share button. Subclasses choose the page by overriding getHtmlUrl, which returns an
 * empty string here. loadWebView loads that URL only when CommonKits reports a network connection.
 * The share dialog reports back through the OnShareCallback methods, which post their toasts to
 * the UI thread. The WebView is paused, resumed and destroyed along with the fragment.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.widget.tools.LogUtils;

public class PaperFragment extends MainTabFragment implements OnShareCallback {

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.webView)
    WebView webView;

    @Override protected int contentViewId() {
        return R.layout.fragment_paper;
    }

    @Override protected void setupLayout(View view, Bundle savedInstanceState) {
        // When AppStyle.homeCenter() is false, the padding of the content container is set to zero
        // on every side.
        if (!AppStyle.homeCenter()) {
            view.findViewById(R.id.rl_pager_content).setPadding(0, 0, 0, 0);
        }
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.d("mylog", "onReceivedTitle=>" + title);
            }
        });
        webView.setVisibility(View.VISIBLE);

        // A tap on the loading view runs loadWebView again, which is the retry path after a load
        // that failed or was skipped.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadWebView();
            }
        });

        loadWebView();


    }

    protected String getHtmlUrl() {
        return "";
    }

    /**
     * With no network, nothing is loaded and no message is shown. Exceptions from loadUrl are
     * printed and swallowed.
     */
    public void loadWebView() {
        if (CommonKits.checkNetWork(getContext())) {
            try {
                webView.loadUrl(getHtmlUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads an empty page and destroys the WebView before the parent class tears down the view.
     */
    @Override public void onDestroyView() {
        webView.loadUrl("");
        webView.destroy();
        super.onDestroyView();
    }

    @Override public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @OnClick(R.id.iv_share_paper)
    public void sharePaper(View view) {
        // Sharing needs a page already in the WebView; with none, the tap does nothing.
        if (webView == null || TextUtils.isEmpty(webView.getUrl()))
            return;

        final String Title = getString(R.string.ec_share_paper);
        // Title and URL are fixed before the dialog opens, so every share target gets the same
        // values.
        final String ShareUrl = getShareUrl();

        // There are three targets. The first two go through ShareKits.getWx and differ only in the
        // boolean before the callback (false, then true). The third goes through ShareKits.withWB.
        // All three use the launcher icon as the image and this fragment as the callback.
        NewsOperationDialog.show(getActivity(), new NewsOperationDialog.Operation[]{new NewsOperationDialog.Operation(R.drawable.share_wx, new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShareKits.getWx(getActivity()).share(Title, null, ShareUrl, new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), false, PaperFragment.this);
            }
        }), new NewsOperationDialog.Operation(R.drawable.share_pyq, new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShareKits.getWx(getActivity()).share(Title, null, ShareUrl, new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), true, PaperFragment.this);
            }
        }), new NewsOperationDialog.Operation(R.drawable.share_sina, new View.OnClickListener() {
            @Override public void onClick(View v) {
                ShareKits.withWB(getActivity()).share(Title, null, ShareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), PaperFragment.this);
            }
        })});

    }

    /**
     * Falls back to getHtmlUrl when the WebView has no current URL.
     */
    protected String getShareUrl() {
        String shareUrl = webView.getUrl();
        return TextUtils.isEmpty(shareUrl) ? getHtmlUrl() : shareUrl;
    }

    class MyWebViewClient extends WebViewClient {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("mylog", "shouldOverrideUrlLoading=>" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoading.loadComplete();
            view.setVisibility(View.VISIBLE);
        }

        /**
         * startLoading runs only while the WebView is hidden. setupLayout and onPageFinished both
         * make it visible, so within this class later page starts do not restart the spinner.
         */
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(view.getVisibility()!=View.VISIBLE){
                mLoading.startLoading();
            }
        }

    }

    class MyWebChromeClient extends WebChromeClient {

    }

    /**
     * A cancelled share shows nothing.
     */
    @Override public void onShareCancel(int platformIndex) {
    }

    @Override public void onShareError(int platformIndex) {
        // runOnUiThread makes the toast show on the main thread, whatever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                DialogKits.get(PaperFragment.this.getActivity()).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    @Override public void onShareSuccess(int platformIndex) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                DialogKits.get(PaperFragment.this.getActivity()).showToast("分享成功");
            }
        });
    }

}

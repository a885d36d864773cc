/*
 * Shows a web page in a com.tencent.smtt WebView under a custom action bar, with a loading
 * indicator that follows page starts and finishes and reloads when tapped. startMe records the URL
 * and a position both in static fields and in the launching intent. setupLayout reads the intent
 * only when the static URL is still null. It then sets the paper title's visibility from the
 * position, configures the WebView, and loads the URL through UrlBuilder.newsDetailBuilder. The
 * back button steps back through WebView history before closing the activity.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.command.MNTJSInterface;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 融媒体用于加载网页的Activity
 */

public class NewFusionUrlTypeWebActivity extends BaseActivity {


  @BindView(R.id.emaction_new_fusion_url_web)
  EMActionBar emaction_new_fusion_url_web;
  @BindView(R.id.x5_wb_url)
  WebView x5_wb_url;
  @BindView(R.id.loading)
  LoadingImageView loading;
  @BindView(R.id.tv_new_url_paper_title)
  TextView tv_new_url_paper_title;

  /**
   * Static, so the latest startMe call sets them for the next instance and they outlive each
   * activity. setupLayout falls back to the intent extras only when mURL is null.
   */
  private static String mURL;
  private static int mPostion;

  @Override
  protected int contentLayoutId() {
    return R.layout.activity_new_fusion_url_type_web;
  }


  /**
   * Enables JavaScript and DOM storage, and allows pinch zoom without on-screen zoom buttons. A
   * wide viewport with an initial scale and text zoom of 100 keeps page width and font size at
   * their normal values.
   */
  private void initWebViewSetting(WebView webView) {
    WebSettings settings = webView.getSettings();


    settings.setLoadWithOverviewMode(false);
    settings.setSaveFormData(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setUseWideViewPort(true);
    webView.setInitialScale(100);

    settings.setJavaScriptEnabled(true);
    settings.setBlockNetworkImage(false);
    settings.setDomStorageEnabled(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setSupportMultipleWindows(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // 允许http与https混合使用（不含http脚本）
      settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    settings.setTextZoom(100);

    webView.setWebChromeClient(new NewFusionWebChromClient());
    webView.setWebViewClient(new NewFusionWebClient());
    // Page scripts see MNTJSInterface as window.mntwebkit, with a DefaultWebViewDelegate wrapping
    // this activity.
    webView.addJavascriptInterface(new MNTJSInterface(webView, new DefaultWebViewDelegate(this)), "mntwebkit");

  }


  /**
   * Forwards to the base implementation only; the received title is not shown anywhere.
   */
  private class NewFusionWebChromClient extends WebChromeClient {


    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  }

  /**
   * Returning false from both shouldOverrideUrlLoading variants lets the WebView load every
   * navigation itself.
   */
  private class NewFusionWebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Log.d("", "shouldOverrideUrlLoading: ");

      return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.d("", "shouldOverrideUrlLoading: ");

      return false;
    }

    /**
     * Shows the indicator and puts it into its loading state at each page start. onPageFinished
     * hides it again, so it follows the current page.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (loading.getVisibility() != View.VISIBLE) {
        loading.setVisibility(View.VISIBLE);

      }
      loading.isLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      if (loading.getVisibility() == View.VISIBLE) {

        loading.setVisibility(View.GONE);
      }
      loading.loadComplete();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
    }
  }

  /**
   * Sets the static fields before starting the activity, so the new instance takes Url and postion
   * from them rather than from the extras. The extra keys "url" and "postion" must match the ones
   * read in setupLayout.
   */
  public static void startMe(Context context, String Url, int postion) {
    mURL = Url;
    mPostion = postion;
    Intent intent = new Intent();
    intent.setClass(context, NewFusionUrlTypeWebActivity.class);
    intent.putExtra("url", Url);
    intent.putExtra("postion", postion);
    context.startActivity(intent);

  }

  /**
   * Destroys the WebView before super.onDestroy, and only if binding set it.
   */
  @Override
  protected void onDestroy() {
    if (x5_wb_url != null) {
      x5_wb_url.loadUrl("");
      x5_wb_url.destroy();

    }
    super.onDestroy();
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    // When the activity was started without startMe, both values come from the extras, with the
    // stored mPostion as the default position.
    if (mURL == null) {
      mURL = getIntent().getStringExtra("url");
      mPostion = getIntent().getIntExtra("postion", mPostion);
    }

    emaction_new_fusion_url_web.setBackgroundColor(getResources().getColor(R.color.new_fusion_url_web_bg));

    // Back first walks the WebView's history and closes the activity only when there is no earlier
    // page.
    emaction_new_fusion_url_web.findViewById(R.id.iv_ab_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (x5_wb_url.canGoBack()) {
          x5_wb_url.goBack();
        } else {
          finish();
        }

      }
    });

    // For position 0 the title flips: a title that is not visible becomes visible, and a visible
    // one becomes GONE. For other positions, a title that is not visible is set to GONE, and a
    // visible one keeps its state.
    if (mPostion == 0) {//纸质版

      if (tv_new_url_paper_title.getVisibility() != View.VISIBLE) {
        tv_new_url_paper_title.setVisibility(View.VISIBLE);
      } else {
        tv_new_url_paper_title.setVisibility(View.GONE);
      }
    } else {
      if (tv_new_url_paper_title.getVisibility() != View.VISIBLE) {
        tv_new_url_paper_title.setVisibility(View.GONE);

      }
    }

    // Settings and clients are applied before the first loadUrl below, so the first page gets
    // them.
    initWebViewSetting(x5_wb_url);


    // With no URL from either source, nothing loads here, but a tap on the indicator still calls
    // loadUrl.
    if (mURL != null) {
      loadUrl();
    }

    loading.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadUrl();
      }
    });


  }

  /**
   * Builds the final address from mURL with UrlBuilder.newsDetailBuilder. First loads and
   * indicator reloads both go through this same path.
   */
  private void loadUrl() {

    UrlBuilder builder = UrlBuilder.newsDetailBuilder(this, mURL);

    String url = builder.build();
    Log.d("jiazai", "loadUrl: " + url);

    x5_wb_url.loadUrl(url);


  }


}

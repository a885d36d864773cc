/*
 * Shows one activity's details in a WebView. startMe puts the page URL in the intent. setupLayout
 * configures the WebView, attaches error and progress handlers tied to the loading view, and loads
 * the URL after passing it through UrlBuilder. The WebView is paused, resumed and destroyed along
 * with the activity.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import com.tencent.smtt.sdk.WebView;

public class ActivityDetailActivity extends BaseActivity {

	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.iv_loading)
	LoadingImageView mLoading;

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_activity_detail;
	}

	@OnClick(R.id.iv_back)
	public void clickBack(View v) {
		onBackPressed();
	}

	@Override
	public boolean sbIsLight() {
		return true;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		WebViewKits.initWebView(this, mWebView, new DefaultWebViewDelegate(this));
		mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
			@Override
			public void onError(WebView view, String failingUrl) {
				// Only a failure of the page's own URL shows the error state, and failures of
				// other URLs the page loads are ignored. Tapping the error view reloads the
				// current page.
				if (TextUtils.equals(failingUrl, view.getUrl())) {
					mWebView.stopLoading();
					mLoading.setClickReloadListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mWebView.reload();
						}
					});
					mLoading.loadError();
				}
			}
		}));
		mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
			@Override
			public void onProgress(int newProgress) {
				// The WebView is shown and the loading view finished only when progress reaches
				// 100.
				if (newProgress == 100) {
					mWebView.setVisibility(View.VISIBLE);
					mLoading.loadComplete();
				}
			}
		}));
		String url = getIntent().getStringExtra("url");
		mWebView.loadUrl(UrlBuilder.defaultBuilder(this, url).build());
	}

	@Override
	protected void onPause() {
		mWebView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Exceptions while tearing down the WebView are swallowed so that super.onDestroy still
		// runs.
		try {
			mWebView.loadUrl("");
			mWebView.destroy();
		} catch (Exception ignored) {
		}
		super.onDestroy();
	}

	/**
	 * The extra key must match the one read in setupLayout.
	 */
	public static void startMe(Context context, String url) {
		Intent intent = new Intent(context, ActivityDetailActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
}

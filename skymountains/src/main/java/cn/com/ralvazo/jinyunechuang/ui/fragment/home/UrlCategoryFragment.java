/*
 * Shows a category's page in a WebView that is built in code, with loadData pointing it at the
 * category's clob URL. Any link the page tries to follow opens in SampleWebActivity instead.
 * loadData uses the WebView made in onCreateView, so it has to run after that method. The
 * WebView's resume, pause and destroy calls follow the fragment's own lifecycle.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.SampleWebActivity;

/**
 * 网页类型（categoryType 3）的栏目：在 WebView 中显示栏目的链接，点击的链接在 SampleWebActivity 中打开
 */
public class UrlCategoryFragment extends PageFragment {

	private WebView webView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		webView = new WebView(getContext());
		UIKits.initWebView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				SampleWebActivity.startMe(getContext(), url);
				// Returning true stops the WebView from loading the URL itself, so the page shown
				// here never navigates away.
				return true;
			}
		});
		return webView;
	}

	@Override
	protected void loadData() {
		webView.loadUrl(simpleCategory.getClobUrl());
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		webView.destroy();
		super.onDestroyView();
	}
}

/*
 * Shows the page item's value as a URL in a WebView. Links followed inside the page go to
 * QYSchemesParser first, and any it does not handle open in SampleWebActivity, so this WebView
 * stays on its first page. The fragment acts as the parser's delegate: it gives the parser a
 * context, the WebView and a subscribe action, and passes request results on to it. The WebView is
 * paused, resumed and destroyed along with the fragment.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.OnLoginListener;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.activity.SampleWebActivity;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.webview.QYSchemesParser;
import cn.com.ralvazo.jinyunechuang.widget.webview.WebSchemeDelegate;

public class UrlFragment extends RootPageFragment implements WebSchemeDelegate
{
	JinYunActionBar actionBar;
	WebView webView;
	QYSchemesParser schemesParser;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The parser is created before the WebView exists. It holds this fragment and gets the
		// WebView later through getSchemeWebview.
		schemesParser = new QYSchemesParser(this);

		View view = inflater.inflate(R.layout.fragment_url, container, false);
		actionBar = (JinYunActionBar) view.findViewById(R.id.ab_url);
		webView = (WebView) view.findViewById(R.id.webview);

		UIKits.initWebView(webView);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());

		initActionBar(actionBar);
		// The load is posted to the handler, so it runs after onCreateView has returned. pageItem
		// is already set because onAttach runs before onCreateView.
		mMyHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				webView.loadUrl(pageItem.value);
			}
		});
		return view;
	}

	class MyWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The method returns true on every path, so the WebView never navigates by itself. A
			// URL the parser does not handle opens in a new activity.
			if(!schemesParser.decodeUrlFunction(url))
			{
				SampleWebActivity.startMe(getContext(), url);
			}
			return true;
		}
	}

	class MyWebChromeClient extends WebChromeClient
	{
		@Override
		public boolean onJsAlert(WebView view, final String url, String message, final JsResult result)
		{
			// JavaScript alerts are cancelled and reported as handled, so no dialog appears and
			// the page's alert call returns at once.
			result.cancel();
			return true;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(webView != null)
		{
			webView.onResume();
		}
	}

	@Override
	public void onPause()
	{
		if(webView != null)
		{
			webView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView()
	{
		if(webView != null)
		{
			// Child views are removed before destroy. Both happen before super.onDestroyView.
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroyView();
	}

	@Override
	public Context getWebContext()
	{
		return getContext();
	}

	@Override
	public void addSub(final String categoryid, final int state)
	{
		// The request is sent from the login callback. A state of 1 subscribes and any other value
		// unsubscribes, and the second argument is the progress text for each case.
		checkLogin(new OnLoginListener()
		{
			@Override
			public void onLogin()
			{
				request(InteractRequest.createDingyueRequest(categoryid, state == 1), state == 1 ? "订阅中..." : "取消订阅中...");
			}
		});
	}

	@Override
	public WebView getSchemeWebview()
	{
		return webView;
	}

	@Override
	public void onResult(Object object, AppRequest request)
	{
		// The base class handles the result first, and then the parser sees it, so results of
		// requests it started can reach it.
		super.onResult(object, request);
		schemesParser.onResult(object, request);
	}
}

/*
 * Reuses the detail page it extends as a plain title-and-web-page screen; startMe is its only
 * entry point and packs the title and URL into the parent's EXTRA_TITLE and EXTRA_URL keys.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Context;
import android.content.Intent;

import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;

/**
 * 只显示标题和网页的简单页面（协议、说明、公告）
 */
public class SimpleWebViewActivity extends ServiceDetailActivity {

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}

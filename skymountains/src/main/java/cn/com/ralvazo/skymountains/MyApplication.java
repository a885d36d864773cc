/*
 * Application entry point that installs TXAppDelegate before the base startup runs, then registers
 * TXNewsViewAdapter as the shared news item view adapter.
 */
package cn.com.ralvazo.skymountains;

import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.skymountains.newslist.TXNewsViewAdapter;

public class MyApplication extends JinYunApplication {
    @Override
    public void onCreate() {
        // Assigned before super.onCreate(), so any use of appDelegate during base startup already
        // gets this delegate.
        appDelegate = new TXAppDelegate();
        super.onCreate();
        NewsItemView.setViewAdapter(new TXNewsViewAdapter());
    }
}

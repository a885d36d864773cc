/*
 * startMe packs a PushNews into an intent under "news" and launches this screen. setMyContentView
 * builds the dialog's views in code and reads that news back. setupLayout then counts the message
 * and wires both buttons. setupLayout uses news and both buttons, so it relies on setMyContentView
 * having run first. A tap on the open button loads the full news and closes the screen on success
 * or error alike.
 */
package com.tjmntv.jincloud.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.jinyun.push.PushNews;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * Pops up a pushed news item over the running app: its title, "忽略" to close, "查看" to load the
 * news and open its detail screen.
 */
public class PushDialogActivity extends BaseActivity implements View.OnClickListener {
    PushNews news;
    Button mBtnIgnore;
    Button mBtnOpen;

    public static void startMe(Context context, PushNews news) {
        Intent intent = new Intent(context, PushDialogActivity.class);
        // The key "news" must match the one setMyContentView reads back with getParcelableExtra.
        intent.putExtra("news", news);
        // Push receivers start it with their own context, outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        // No layout resource: setMyContentView is overridden and builds the views itself.
        return 0;
    }

    /**
     * The content is built here instead of inflated from contentLayoutId.
     */
    @Override
    protected void setMyContentView() {
        int padding = ViewKits.dip2Px(this, 16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setTextSize(16);
        layout.addView(title);
        LinearLayout buttons = new LinearLayout(this);
        mBtnIgnore = new Button(this);
        mBtnIgnore.setText("忽略");
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(mBtnIgnore, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mBtnOpen = new Button(this);
        mBtnOpen.setText("查看");
        buttons.addView(mBtnOpen, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
        // Read here, after the views exist, so the title can be filled and setupLayout finds news
        // set.
        news = getIntent().getParcelableExtra("news");
        title.setText(news.getNewsTitle());
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The delivered message is counted once it shows.
        EMStatistics.pushMessageCalc(news.getNewsId());
        mBtnIgnore.setOnClickListener(this);
        mBtnOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignoring only closes the screen; nothing is loaded or reported beyond the count already
        // sent.
        if (v == mBtnIgnore) {
            finish();
            return;
        }
        // Disabled so a second tap can't start another load while the first is pending; it is
        // never re-enabled because the screen finishes when the load ends.
        mBtnOpen.setEnabled(false);
        // The pushed item carries only the id, type and title, so the full UINews is fetched
        // before the detail screen can open.
        NewsModel.get().loadNewsDetail(news.getNewsId(), news.getNewsType(), createCallback(new Callback<UINews>() {
            @Override
            public void onComplete(UINews uiNews, IError error) {
                if (error == null) {
                    NewsKits.openNewsDetail(PushDialogActivity.this, uiNews);
                } else {
                    ErrorKits.showError(PushDialogActivity.this, error);
                }
                // Finishing after either branch keeps the dialog from staying behind the detail
                // screen or the error.
                finish();
            }
        }));
    }
}

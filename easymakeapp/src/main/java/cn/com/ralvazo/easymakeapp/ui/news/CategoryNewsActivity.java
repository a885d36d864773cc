/*
 * Shows the news of one channel on its own screen. startMe serializes the channel into the
 * launching intent under the key "channel". setupLayout, run by the base activity, deserializes
 * it, shows the channel name in the action bar and puts a NewsListFragment for that channel into
 * the fl_content container.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class CategoryNewsActivity extends BaseActivity
{
    public static void startMe(Context context, UIChannel channel)
    {
        // A null channel starts nothing, because setupLayout calls getName() on the deserialized
        // channel without a null check.
        if (channel == null) return;
        Intent intent = new Intent(context, CategoryNewsActivity.class);
        intent.putExtra("channel", AppModel.getSerializer().toSerialize(channel));
        context.startActivity(intent);
    }
    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    UIChannel mChannel;


    @Override
    protected int contentLayoutId()
    {
        return R.layout.activity_category_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        mChannel = AppModel.getSerializer().toChannel(getIntent().getSerializableExtra("channel"));
        actionBar.setAbTitle(mChannel.getName());

        NewsListFragment fragment = NewsListFragment.createFragmentWithActivity(mChannel);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        // Marks the fragment as visible straight after the transaction is queued, since a commit
        // does not run synchronously.
        fragment.setUserVisibleHint(true);
    }
}

/*
 * Hosts a LiveDetailFragment for one news id. startMe puts the id into the Intent under the key
 * newsId, and setupLayout reads it back to create the fragment in the fl_detail container.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class QXLiveDetailActivity extends BaseActivity {

    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, QXLiveDetailActivity.class);
        intent.putExtra("newsId", id);
        context.startActivity(intent);
    }

    @Override protected int contentLayoutId() {
        return R.layout.quxian_activity_live_detail;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        LiveDetailFragment liveDetailFragment = LiveDetailFragment.create(getIntent().getStringExtra("newsId"));
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // is saved, but the change is then lost if that state is restored.
        fm.beginTransaction().replace(R.id.fl_detail, liveDetailFragment, "LiveDetailFragment").commitAllowingStateLoss();
    }

    /**
     * Click handler that acts like pressing the back button.
     */
    public void clickBack(View view) {
        onBackPressed();
    }

}

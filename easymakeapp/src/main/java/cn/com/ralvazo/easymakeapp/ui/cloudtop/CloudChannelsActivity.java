/*
 * Opens a channel screen from either a full UIChannel or a bare id and name, and on first visit
 * covers it with a full-screen tip image. Both launchers only pack extras into the intent, and
 * setupLayout itself only runs the tip logic, whose shown flag is kept in SettingKits so the tip
 * appears once.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

public class CloudChannelsActivity extends BaseActivity {

    /**
     * A null channel starts nothing; otherwise its id, name and three has_ flags travel as extras.
     */
    public static void startMe(Context context, UIChannel cloudChannel) {
        if(cloudChannel == null) {
            return;
        }
        Intent intent = new Intent(context, CloudChannelsActivity.class);
        intent.putExtra("cloud_id", cloudChannel.getId());
        intent.putExtra("cloud_name", cloudChannel.getName());
        intent.putExtra("has_activity", cloudChannel.hasActivity());
        intent.putExtra("has_email", cloudChannel.hasEmail());
        intent.putExtra("has_volunteer", cloudChannel.hasVolunteer());
        context.startActivity(intent);
    }

    /**
     * Used when only the id and name are known; need_request is set true and no has_ flags are
     * sent.
     */
    public static void startMe(Context context, String channelId, String channelName) {
        Intent intent = new Intent(context, CloudChannelsActivity.class);
        intent.putExtra("cloud_id", channelId);
        intent.putExtra("cloud_name", channelName);
        intent.putExtra("need_request", true);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_channels;
    }

    @Override
    protected void setupLayout(Bundle saveInstance) {
        showAttentionTip();
    }

    void showAttentionTip() {
        if(!SettingKits.showAttentionCloudTip(this)) {
            return;
        }
        // The tip is marked as shown before the view is built, so it is not offered again on later
        // launches.
        SettingKits.showedAttentionCloudTip(this);
        //显示提示

        final View view = View.inflate(this, R.layout.layout_cloud_attention_tip, null);
        ViewGroup.LayoutParams params = view.findViewById(R.id.iv_tip).getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Height keeps a 720:264 ratio to the screen width, e.g. 1080 px wide gives 1080*264/720 =
        // 396 px.
        params.height = params.width * 264 / 720;
        final ViewGroup rootView = (ViewGroup) findViewById(R.id.rl_content);
        rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap anywhere on the overlay, which fills rl_content, removes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.removeView(view);
            }
        });
    }
}

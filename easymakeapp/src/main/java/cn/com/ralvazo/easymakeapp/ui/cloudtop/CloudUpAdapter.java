/*
 * Backs a ListView of UIChannel rows. Each row shows the channel icon and name, and clicking a row
 * opens CloudChannelsActivity for that channel. When keywords are set, the parts of the name that
 * match are highlighted in lightColor. setChannels clears the list and delegates to addChannels,
 * which appends and notifies the list view.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;
import java.util.List;

public class CloudUpAdapter extends BaseAdapter {

    /**
     * The two-argument constructor replaces this with the caller's list itself, so later
     * setChannels or addChannels calls change that caller's list.
     */
    List<UIChannel> channels = new ArrayList<>();
    Context context;
    String mKeywords;

    int lightColor;


    public CloudUpAdapter(Context context) {
        this.context = context;
    }

    public CloudUpAdapter(Context context, List<UIChannel> channels) {
        this.context = context;
        this.channels = channels;
    }

    /**
     * A null list adds nothing but still triggers notifyDataSetChanged.
     */
    public void addChannels(List<UIChannel> channels) {
        if(channels != null) {
            this.channels.addAll(channels);
        }
        notifyDataSetChanged();
    }

    public void setChannels(List<UIChannel> channels) {
        this.channels.clear();
        addChannels(channels);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public UIChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across setChannels calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; views are looked up again on each bind
        // because no holder is kept.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_cloud_second, null);
        }
        UIChannel item = getItem(position);
        ImageView ivCloudIcon = (ImageView) convertView.findViewById(R.id.iv_cloud_icon);
        TextView tvCloudName = (TextView) convertView.findViewById(R.id.tv_cloud_name);
        ImageLoadKits.loadImage(context, item.getIcon(), ivCloudIcon, R.drawable.circle_cloud, true);
        // An empty or null keyword shows the plain name. lightColor is 0 until setLightColor is
        // called.
        tvCloudName.setText(TextUtils.isEmpty(mKeywords) ? item.getName() : TextKits.getHighLightText(item.getName(), mKeywords, lightColor));
        // Replaced on every bind so a recycled row opens its current channel, not the one it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudChannelsActivity.startMe(context, item);
            }
        });
        return convertView;
    }

    /**
     * Does not notify the list, so the highlight changes only when rows are next rebound.
     */
    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }
}

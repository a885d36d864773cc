/*
 * Lists channels as rows that open a detail screen when tapped and offer a follow button. The
 * button's action is handed to an outside AttentionDelegate. After that action, the owner calls
 * setAttention to flip the stored follow state and redraw. setList replaces the data and addList
 * appends to it.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TianShanCountyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * type is fixed at construction and picks the row kind for every position.
     */
    int type;

    List<UIChannel> data;

    public static final int TYPE_LIST = 0;

    /**
     * TYPE_GZS has the same value, 0, as TYPE_LIST, so either selects list rows in
     * onCreateViewHolder.
     */
    public static final int TYPE_GZS = 0;
    public static final int TYPE_MY_ATTENTION = 1;

    public TianShanCountyAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Appends to the current data and creates it on first use. A null list changes nothing but
     * still redraws.
     */
    public void addList(List<UIChannel> list) {
        if (data==null) data = new ArrayList<>();

        if (list!=null) data.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Replaces the data. For example, setList of 5 items after 20 leaves 5 rows, because data is
     * dropped before addList runs.
     */
    public void setList(List<UIChannel> list) {
        data = null;
        addList(list);
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CountyMediaItemHolder){
            CountyMediaItemHolder holder1 = (CountyMediaItemHolder) holder;
            holder1.setData(data.get(position),attentionDelegate);

            // The click uses the position captured at bind time. It opens the detail screen and
            // then logs an analytics event.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(mContext, data.get(position));

                    AnalyticsKits.onEvent(mContext,"click_workRoomDetail");
                }
            });
            holder1.tvYidingyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("点击", "onClick: ");
                    // With no delegate set, tapping the follow button does nothing.
                    if (attentionDelegate!=null){
                        attentionDelegate.attentionJinyun(data.get(position));
                        Log.d("点击", "onClick: 进入");
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // the holder is chosen by the adapter's own type, not by viewType
        if (type==TYPE_LIST){
            View view =View.inflate(parent.getContext(),R.layout.item_tianshna_county_sub_view,null);
            holder = new CountyMediaItemHolder(parent.getContext(),view);
        }
        return holder;
    }

    AttentionDelegate attentionDelegate;

    public void setAttentionDelegate(AttentionDelegate attentionDelegate) {
        this.attentionDelegate = attentionDelegate;
    }

    /**
     * Finds the first channel whose id equals nid and calls changeFollowed with the opposite of
     * attention. For example, setAttention(id, true) passes false. The list redraws even if no id
     * matched, and null data returns at once.
     */
    public void setAttention(String nid, boolean attention) {
        if (data==null) return;

        for (UIChannel channel : data) {
            if (TextUtils.equals(channel.getId(),nid)) {
                channel.getInteractive().changeFollowed(!attention);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Receives the channel whose follow button was tapped.
     */
    public interface AttentionDelegate{
        public void attentionJinyun(UIChannel channelItem);
    }
}

/*
 * Holds one grid cell showing a channel's icon, name and a follow label. setData stores the
 * channel and the adapter's delegate each time the cell is bound, and a tap on the label passes
 * that channel to the delegate's attentionJinyun.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * 天山县市的Item的holder
 */
public class CountyMediaItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yidingyue)
    TextView tvYidingyue;
    @BindView(R.id.line_right)
    View lineRight;
    @BindView(R.id.line_bottom)
    View line_bottom;
    /**
     * The delegate and the channel are replaced on every setData, so a recycled cell acts on the
     * channel it currently shows.
     */
    private TianShanCountyAdapter.AttentionDelegate mAttentionDelegate;
    private Context mContext;
    private UIChannel mUIChannel;

    public CountyMediaItemHolder(Context context,View itemView) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this,itemView);

    }

    /**
     * Before the first setData the delegate is null and the tap does nothing.
     */
    @OnClick(R.id.tv_yidingyue)
    public void onViewClicked() {
        //订阅或取消订阅交给代理处理
        if (mAttentionDelegate !=null){
            mAttentionDelegate.attentionJinyun(mUIChannel);
        }

    }

    /**
     * 设置数据到holder上，并且把代理对象同步下来，便于holder的控制
     */
    public void setData(UIChannel data,TianShanCountyAdapter.AttentionDelegate delegate) {
        mAttentionDelegate =delegate;
        mUIChannel = data;
        ImageLoadKits.loadImage(mContext,data.getIcon(),ivIcon,R.drawable.icon_ts_default_sub,true);
        tvName.setText(data.getName());
        boolean followed = data.getInteractive().isFollowed();
        // The label reflects isFollowed at bind time and is reset each time the cell is bound.
        tvYidingyue.setText(followed?"已订阅":"订阅");
    }
}

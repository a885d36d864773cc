/*
 * Adapts a list of channels to ListView rows, each rendered by a JinYunHolder. The adapter owns
 * one ArrayList that setList replaces and addList extends, and setAttention edits the follow flags
 * in it in place. getView picks the holder's list rendering or its followed-channel rendering by
 * the type given at construction. A tap on a row's follow button is passed to the
 * AttentionDelegate.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;
import java.util.List;

public class JinYunAdapter extends BaseAdapter {

    public static final int TYPE_LIST = 0;
    public static final int TYPE_GZS = 0;
    /**
     * Only this value changes rendering in getView; any other type shows the description and the
     * recommend marker.
     */
    public static final int TYPE_MY_ATTENTION = 1;

    Context context;
    int type;   //类型

    /**
     * Null until the first addList or setList; getCount reports 0 then.
     */
    List<UIChannel> data;   //工作室列表数据

    AttentionDelegate attentionDelegate;

    public JinYunAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Copies the items into the adapter's own list and creates that list on first use; a null
     * argument adds nothing but still refreshes the view.
     */
    public void addList(List<UIChannel> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setList(List<UIChannel> data) {
        // Dropping the reference instead of clearing it makes addList start a new list, so the
        // list held before is not modified.
        this.data = null;
        addList(data);
    }

    /**
     * 设置是否选中
     *
     * @param id
     * @param cancel
     */
    public void setAttention(String id, boolean cancel) {
        // Only the first row with a matching id is changed: cancel true clears the followed flag
        // and false sets it. The view is refreshed even when no id matches.
        if (data == null) return;
        for (UIChannel jinYun : data) {
            if (TextUtils.equals(jinYun.getId(), id)) {
                jinYun.getInteractive().changeFollowed(!cancel);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public UIChannel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when setList replaces the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        JinYunHolder holder;
        // A new holder is stored in the row's tag so recycled views reuse it. The delegate is
        // copied only when the holder is created, so setAttentionDelegate must be called before
        // rows are first shown.
        if (convertView == null) {
            holder = new JinYunHolder(context);
            view = holder.itemView;
            holder.setAttentionDelegate(attentionDelegate);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (JinYunHolder) convertView.getTag();
        }

        UIChannel jinYun = getItem(position);
        if (type == TYPE_MY_ATTENTION) {
            holder.setJinyunWidthAttention(jinYun);
        } else {
            holder.setJinyunWithList(jinYun);
        }

        return view;
    }

    public void setAttentionDelegate(AttentionDelegate attentionDelegate) {
        this.attentionDelegate = attentionDelegate;
    }

    public interface AttentionDelegate {
        void attentionJinyun(UIChannel channel);
    }

    /**
     * Only the itemView field of RecyclerView.ViewHolder is used; the rows themselves are managed
     * by the ListView adapter above.
     */
    public static class JinYunHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_jinyun_icon)
        ImageView mIvJinyunIcon;

        @BindView(R.id.iv_attention_operation)
        Button mIvOperation;

        @BindView(R.id.tv_jinyun_name)
        TextView mTvName;

        @BindView(R.id.tv_jinyun_des)
        TextView mTvDes;

        @BindView(R.id.attention_item_recomend)
        View recomendView;

        AttentionDelegate attentionDelegate;

        public JinYunHolder(Context context) {
            // Inflated without a parent, so the layout parameters of the row's root element are
            // not applied.
            super(View.inflate(context, R.layout.list_item_jinyun, null));
            ButterKnife.bind(this, itemView);
        }

        public void setAttentionDelegate(AttentionDelegate attentionDelegate) {
            this.attentionDelegate = attentionDelegate;
        }

        /**
         * Listeners are set again on every bind so they capture this channel; a recycled row would
         * otherwise act on the channel it showed before.
         */
        void setJinyun(final UIChannel jinyun) {
            mTvName.setText(jinyun.getName());
            ImageLoadKits.loadImage(itemView.getContext(), jinyun.getIcon(), mIvJinyunIcon, R.drawable.circle_jinyun, true);
            // Selected state and label both follow the followed flag, so the button shows the
            // current state after setAttention refreshes the list.
            if (jinyun.getInteractive().isFollowed()) {
                mIvOperation.setSelected(true);
                mIvOperation.setText("已关注");
            } else {
                mIvOperation.setSelected(false);
                mIvOperation.setText("关注");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(itemView.getContext(), jinyun);
                    AnalyticsKits.onEvent(itemView.getContext(), "click_workRoomDetail");
                }
            });

            mIvOperation.setTag(jinyun.getId());
            mIvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attentionDelegate != null) {
                        attentionDelegate.attentionJinyun(jinyun);
                    }
                }
            });
        }

        /**
         * 我的关注
         *
         * @param jinyun
         */
        public void setJinyunWidthAttention(UIChannel jinyun) {
            setJinyun(jinyun);
            // The description line shows the latest news title, or stays empty when there is no
            // news or no title.
            UIChannelNews news = jinyun.getNews();
            String title = news == null ? null : news.getNewsTitle();
            mTvDes.setText(title == null ? "" : title);
        }

        /**
         * 关注列表
         *
         * @param jinyun
         */
        public void setJinyunWithList(UIChannel jinyun) {
            setJinyun(jinyun);
            if (jinyun.isRecommend()) {
                recomendView.setVisibility(View.VISIBLE);
            } else {
                recomendView.setVisibility(View.GONE);
            }
            mTvDes.setText(jinyun.getDescription());
        }

        /**
         * 搜索列表中的云工作室
         *
         * @param jinyun
         * @param keyword
         */
        public void setJinyunWithSearch(UIChannel jinyun, String keyword) {
            setJinyun(jinyun);
            // Replaces the plain name set by setJinyun with one that highlights the keyword.
            mTvName.setText(TextKits.getHighLightText(jinyun.getName(), keyword, ContextCompat.getColor(itemView.getContext(), R.color.high_light_search)));
            mTvDes.setText(jinyun.getDescription());
        }
    }
}

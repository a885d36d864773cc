/*
 * Shows a list of Question items in a RecyclerView, optionally preceded by one header row supplied
 * from outside. When a header holder is set, every position shifts by one: getItemCount adds the
 * header, getItemViewType reports it at position 0, onCreateViewHolder hands back that same
 * holder, and onBindViewHolder skips it and subtracts one before indexing questionList. Data
 * arrives through the QuestionListLoader.OnLoadListener callbacks, which either replace or extend
 * the list and then redraw everything. The type passed at construction decides which Question
 * field fills the source line of each row.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewestCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuestionListLoader.OnLoadListener{

    private Context context;
    private List<Question> questionList;
    private OnClickListener clickListener;
    private LayoutInflater inflater;
    private RecyclerView.ViewHolder headerHolder;

    /**
     * Expected to be TYPE_NEWEST_COMMENT or TYPE_ALL_COMMENT; any other value skips setting the
     * source text in bindViewHolder.
     */
    private int type;

    public static final int TYPE_NEWEST_COMMENT= 1;
    public static final int TYPE_ALL_COMMENT =2;

    private static final int QuestionHeader = 1;
    private static final int QuestionOther = 2;

    public static final int QUESTION_TIMEOUT_Y = 1;
    public static final int QUESTION_ISREPLY_Y = 1;

    public NewestCommentAdapter(Context context,List<Question> questionList,int type) {
        this.context = context;
        this.questionList = questionList;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != QuestionHeader){
            return new QuestionViewHolder(inflater.inflate(R.layout.item_comment,parent,false));
        }else{
            // The header row always reuses the single holder given to setHeaderViewHolder rather
            // than inflating a new view.
            return headerHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind. With a header present, adapter position 0 is the header,
        // so position 3 maps to questionList index 2.
        if(holder == null || holder == headerHolder){
            return;
        }
        if (headerHolder != null) {
            position --;
        }
        bindViewHolder((QuestionViewHolder)holder,position);
    }


    private void bindViewHolder(final QuestionViewHolder holder, int position) {
        Question question = questionList.get(position);
        if (question == null) {
            return;
        }
        holder.mTvMessageTitle.setText(question.getTitle());
        // getDeadLine is read as milliseconds since the epoch and shown as a date only, formatted
        // for the device's default locale.
        holder.mTvMessageItemTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(question.getDeadLine())));
        if (TYPE_NEWEST_COMMENT == type) {
            holder.mTvMessageItemSource.setText(question.getSectionName());
        }else if (TYPE_ALL_COMMENT == type) {
            holder.mTvMessageItemSource.setText(question.getName());
        }
        // Each icon is selected only when its flag equals 1, so the layout can draw the two states
        // differently; any other value shows the unselected state.
        holder.mIvMessageItemReply.setSelected(QUESTION_ISREPLY_Y == question.getIfReply());
        holder.mIvMessageItemTimeout.setSelected(QUESTION_TIMEOUT_Y == question.getTimeout());
        // Only the first image is shown. A null or empty array gives an empty string, which hides
        // the image view so a recycled row does not keep an earlier picture.
        String image = question.getImages() == null || question.getImages().length<1 ? "" : question.getImages()[0];
        if (image.length() > 0) {
            holder.mIvMessageItemImg.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(context, image ,holder.mIvMessageItemImg, true);
        } else {
            holder.mIvMessageItemImg.setVisibility(View.GONE);
        }

        // 设置监听
        holder.mLineMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // getAdapterPosition is read at click time, not captured at bind time. It
                    // still counts the header row, so the listener receives positions that include
                    // the header.
                    clickListener.onItemClicked(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (questionList == null) {
            // With no list at all, only the header row, if any, is counted.
            return headerHolder != null?1:0;
        }
        int size = questionList.size();
        return headerHolder != null?size + 1:size;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerHolder != null && position == 0) {
            return QuestionHeader;
        }
        return QuestionOther;
    }


    @Override
    public void onLoad(String channelId, String sectionId, int replyCount, List<Question> list) {
        // Replaces the list reference, so the adapter and the caller hold the same list object
        // afterwards.
        this.questionList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadCache(List<Question> list) {
        if(list != null) {
            if (this.questionList == null) {
                this.questionList = new ArrayList<>();
            }
            // Cached items are appended to the current list rather than replacing it; a null list
            // only triggers a redraw.
            this.questionList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Does not notify the adapter, so a change shows on the next full redraw; null removes the
     * header offset.
     */
    public void setHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        headerHolder = viewHolder;
    }

    public void setOnItemClickListener(OnClickListener listener){
        clickListener = listener;
    }

    public interface OnClickListener {
        void onItemClicked(View view, int position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_message)
        LinearLayout mLineMessage;
        @BindView(R.id.tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.iv_message_item_timeout)
        ImageView mIvMessageItemTimeout;
        @BindView(R.id.iv_message_item_reply)
        ImageView mIvMessageItemReply;
        @BindView(R.id.tv_message_item_time)
        TextView mTvMessageItemTime;
        @BindView(R.id.tv_message_item_source)
        TextView mTvMessageItemSource;
        @BindView(R.id.iv_message_item_img)
        ImageView mIvMessageItemImg;

        private QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

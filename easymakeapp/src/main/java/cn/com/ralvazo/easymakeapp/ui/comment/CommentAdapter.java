/*
 * Binds a list of Comment objects to data-bound rows. The adapter holds the list given by setData.
 * For each row, CommentHolder wraps the comment in a CommentData view model, which the layout
 * reads for the name, text, date, praise count and button states. Reply clicks go to the hosting
 * Context when it implements ICommentFragmentDelegate. Praise clicks change the comment at once,
 * ask CommentModel to record the praise, and undo the change if that request reports an error.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ListItemCommentBinding;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    Context context;
    List<Comment> data;
    private String dateFormat;

    public CommentAdapter(Context context) {
        dateFormat = "yy-MM-dd HH:mm";
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so the view can be attached before the first load.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            ((CommentHolder)holder).setComment(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemCommentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.list_item_comment, null, false);
        return new CommentHolder(binding);
    }

    /**
     * View model for the row layout. Every getter reads the wrapped Comment when called, so the
     * layout shows current values after invalidateAll.
     */
    public class CommentData{
        Comment comment;
        public CommentData(Comment comment){
            this.comment = comment;
        }

        public boolean canPraise(){
            return !comment.isLocalComment();
        }

        /**
         * Replies are allowed only on non-local comments that do not already quote another comment
         * with non-empty text.
         */
        public boolean canReply(){
            return !comment.isLocalComment() &&
                (comment.getAt() == null || TextUtils.isEmpty(comment.getAt().getContent()));
        }

        /**
         * Identity check, not equals: a different Comment instance with the same content still
         * counts as a different comment and triggers a rebind.
         */
        public boolean checkComment(Comment comment){
            return this.comment == comment;
        }

        public String formatPraiseCount(){
            return TextKits.formatCommentCount( comment.getPraiseCount());
        }

        public String getCommentUser() {
            String user = comment.getCommentUser();
            if (user == null)
                return "";
            // Names longer than 14 characters are cut to 14 and followed by one ellipsis
            // character. A 20-character name shows its first 14 characters plus the ellipsis, 15
            // in all.
            return user.length() > 14 ? user.substring(0, 14) + "\u2026" : user;
        }

        public CharSequence getContent(){
            if (comment == null)
                return "";
            String content = comment.getContent();
            CharSequence result = content;
            Comment atComment = comment.getAt();
            // A quoted comment is appended after a //@name： mark, and only that mark is coloured.
            // For content "ok", quoted user "u1" and quoted text "hi", the result is "ok//@u1：hi"
            // with "//@u1：" highlighted. Without a quote, the plain content is returned.
            if (atComment != null && !TextUtils.isEmpty(atComment.getContent())){
                String atMark = "//@" + atComment.getCommentUser() + "：";
                content += atMark + atComment.getContent();
                result = TextKits.getHighLightText(content, atMark,
                        ContextCompat.getColor(context, R.color.textColor_comment_at_name));
            }
            return result;
        }

        public String getPraiseCount(){
            return String.valueOf(comment.getPraiseCount());
        }

        public CharSequence getPublishDate() {
            if (comment == null)
                return "";

            try {
                // The date is stored as a numeric string. A missing or non-numeric value makes
                // Long.valueOf throw NumberFormatException, and the row then shows an empty date.
                return CommonKits.formatTimeWithPub(Long.valueOf(comment.getCommentDate()));
            } catch (NumberFormatException e) {
                return "";
            }
        }

        public String getUserIcon() {
            return comment.getUserIcon();
        }

        public boolean hasPraise(){
            return comment.hasPraise();
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        ListItemCommentBinding binding;
        Comment comment;

        public CommentHolder(ListItemCommentBinding sBinding) {
            super(sBinding.getRoot());
            binding = sBinding;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
            // Skips rebinding when this row already shows the same Comment instance.
            // executePendingBindings applies a new binding immediately rather than on the next
            // frame, so a recycled row never shows the previous comment's values.
            if (binding.getComment() == null || !binding.getComment().checkComment(comment)){
                binding.setComment(new CommentData(comment));
                binding.executePendingBindings();
            }

            // Listeners are reset on every bind and read the comment from the binding at click
            // time, so they act on whatever comment the row currently shows.
            binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getComment() == null){
                        return;
                    }

                    Comment comment = binding.getComment().comment;
                    if (comment == null){
                        return;
                    }

                    if (context instanceof ICommentFragmentDelegate){
                        ((ICommentFragmentDelegate) context).editComment(comment);
                    }
                }
            });

            binding.ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getComment() == null){
                        return;
                    }

                    final Comment c = binding.getComment().comment;
                    if (c == null){
                        return;
                    }

                    // Only an unpraised comment reacts. The praise is applied locally and redrawn
                    // before the request is sent.
                    final boolean praise = c.hasPraise();
                    if (praise)
                        return;

                    c.changePraise(!praise);
                    binding.invalidateAll();

                    CommentModel.get().praiseComment(c.getCommentId(), praise,
                            new Callback<Void>() {
                                @Override
                                public void onComplete(Void aVoid, IError iError) {
                                    // On failure the praise is reverted. The redraw is posted to
                                    // the row's view so it runs on the UI thread, whichever thread
                                    // delivered the callback.
                                    if (iError != null){
                                        c.changePraise(praise);
                                        binding.getRoot().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.invalidateAll();
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Keeps the caller's list by reference. The fragment passes the loader's own list, so comments
     * the loader inserts later appear after another notifyDataSetChanged.
     */
    public void setData(List<Comment> data){
        this.data = data;
        notifyDataSetChanged();
    }

}

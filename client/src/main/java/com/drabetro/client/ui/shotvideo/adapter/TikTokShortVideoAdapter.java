/*
 * Binds a list of video posts into full-screen item views. It fills the cover, avatar, author,
 * description, date and the like, collect, comment and share labels, and registers the child views
 * whose clicks are reported. During binding, a post with payLoad set and a non-empty video URL is
 * queued in PreloadManager under its position. When an item view leaves the window, the preload
 * for the URL at that holder's stored position is removed. Counters show a friendly number when
 * above zero and otherwise a label, which becomes empty when LanguageUtils.isUg is true.
 */
package com.drabetro.client.ui.shotvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.tiktok.cache.PreloadManager;
import com.drabetro.client.tiktok.component.TikTokView;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.StringUtils;

import java.util.List;

public class TikTokShortVideoAdapter extends BaseQuickAdapter<BlogWorksEntity, TikTokShortVideoAdapter.TikTokHolder> {

    private Context context;

    public TikTokShortVideoAdapter(Context context, int layoutResId, @Nullable List<BlogWorksEntity> data) {
        super(layoutResId, data);
        this.context = context;
        // Clicks on these child ids reach the listener registered through BaseQuickAdapter's
        // child-click API rather than the item click listener.
        this.addChildClickViewIds(R.id.ivUserAvatar, R.id.tvFollow, R.id.llLike, R.id.llShare, R.id.llCollect, R.id.llComment,
                R.id.tvSendComment, R.id.ivPlayAblumn, R.id.tvBlogUser, R.id.tvRetract, R.id.tvTask, R.id.llRight);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TikTokHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // holder.position was stored in convert. The size check skips removal when the list has
        // shrunk below that index since binding.
        if (getData().size() > holder.position) {
            PreloadManager.getInstance(getContext()).removePreloadTask(getData().get(holder.position).videoUrl);
        }
    }

    @Override
    protected void convert(TikTokHolder holder, BlogWorksEntity item) {
        // Only items with payLoad set touch the preload queue. A null or empty URL is normalised
        // to "", so later reads of videoUrl see an empty string rather than null.
        if (item.payLoad != null) {
            if (TextUtils.isEmpty(item.videoUrl)) {
                item.videoUrl = "";
            } else {
                PreloadManager.getInstance(context).addPreloadTask(item.videoUrl, getItemPosition(item));
            }
        }
        // Stores the item's index in the data list so onViewDetachedFromWindow can find its URL
        // later.
        holder.position = getItemPosition(item);
        Glide.with(getContext()).load(item.videoThumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_default_not_found_9_15).error(R.mipmap.icon_default_not_found_9_15).into(holder.thumb);
        // A non-empty sourceAvatar takes precedence over the author's own avatar. Both loads share
        // the same placeholder and error image.
        if (StringUtils.isEmpty(item.sourceAvatar)) {
            Glide.with(context).load(item.avatar).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.ivUserAvatar);
        } else {
            Glide.with(context).load(item.sourceAvatar).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.ivUserAvatar);
        }
        checkStatus(holder, item);
        TextView textView =(TextView)holder.getView(R.id.tvFollow);
        // The follow button background is repainted with the current theme colour on every bind.
        ViewUtils.setBackground(getContext(),textView,0, AppData.getThemeColor(getContext()),AppData.getThemeColor(getContext()),30);
        if (item.isFollowed) {
            textView.setText(R.string.followed);

        } else {
            textView.setText(R.string.attention);
        }
        // The follow button is hidden on the user's own posts. INVISIBLE keeps its space, so the
        // row does not shift.
        if (AccountUtils.isYourSelf(getContext(),item.userId)){
            holder.setVisible(R.id.tvFollow,false);
            textView.setVisibility(View.INVISIBLE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = (LinearLayout)holder.getView(R.id.rlUser);
        ViewUtils.setBackground(getContext(),linearLayout,0, R.color.black_50,R.color.black_50,30);
        // The user row appears only for items whose mp flag is true.
        holder.setGone(R.id.rlUser, !item.mp);
        if (item.isLiked) {
            holder.setImageResource(R.id.ivLike, R.mipmap.iv_like_red);
        } else {
            holder.setImageResource(R.id.ivLike, R.mipmap.iv_like_white_solid);
        }
        // Example: a likeCount of 0 shows the like label, or empty text when isUg is true. A
        // likeCount of 1500 is formatted by Common.friendlyPv.
        if (item.likeCount > 0) {
            holder.setText(R.id.tvLike, Common.friendlyPv(item.likeCount));
        } else {
            if (LanguageUtils.isUg(context)) {
                holder.setText(R.id.tvLike, "");
            }else {
                holder.setText(R.id.tvLike, R.string.like);
            }
        }
        if (item.isCollect) {
            holder.setImageResource(R.id.ivCollect, R.mipmap.iv_collect_yellow);
        } else {
            holder.setImageResource(R.id.ivCollect, R.mipmap.iv_collect_white_solid);
        }
        if (item.collectCount > 0) {
            holder.setText(R.id.tvCollect, Common.friendlyPv(item.collectCount));
        } else {
            if (LanguageUtils.isUg(context)) {
                holder.setText(R.id.tvCollect, "");
            }else {
                holder.setText(R.id.tvCollect, R.string.collect);
            }
        }
        // A post with comments disabled shows the label even when commentCount is above zero.
        if (item.enableComment && item.commentCount > 0) {
            holder.setText(R.id.tvComment, Common.friendlyPv(item.commentCount));
        } else {
            if (LanguageUtils.isUg(context)) {
                holder.setText(R.id.tvComment, "");
            }else {
                holder.setText(R.id.tvComment, R.string.comment);
            }
        }

        // The send box shows the closed-comments text instead of the prompt when comments are
        // disabled.
        if (item.enableComment) {
            holder.setText(R.id.tvSendComment, R.string.send_comment_atlas);
        } else {
            holder.setText(R.id.tvSendComment, R.string.comment_close);
        }

        if (LanguageUtils.isUg(context)) {
            holder.setText(R.id.tvShare, "");
        } else {
            holder.setText(R.id.tvShare, R.string.share);
        }

        // Restarts the album icon rotation on every bind.
        AnimationUtil.rotation(holder.getView(R.id.ivPlayAblumn));
        holder.setText(R.id.tvUserName, item.author);
        holder.setText(R.id.tvUserInfo, item.sourceDesc);
        // Lets a long description scroll inside its own box.
        holder.tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While the description can scroll, the parent is asked not to intercept, so the list does
        // not take the vertical drag. On ACTION_UP, interception is allowed again. Returning false
        // leaves the TextView to handle the event itself.
        holder.tvDesc.setOnTouchListener((v, event) -> {
            if (canVerticalScroll(holder.tvDesc)) {
                //先确定是否已经到底部或者是顶部
                //如果是false表示滑动到了低端或者顶部了
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        holder.setText(R.id.tvDate, item.publishAtStr);
        UnfoldTextViewHelper textViewHelper = UnfoldTextViewHelper.getInstance(context);
        // getRetractContent reports whether the title plus the content needs folding. If it does,
        // the "open" toggle is shown; otherwise the toggle is removed from the layout.
        if (textViewHelper.getRetractContent(holder.tvDesc, item.title, getContent(item))) {
            holder.setText(R.id.tvRetract, R.string.open);
            holder.setVisible(R.id.tvRetract, true);
        } else {
            holder.setGone(R.id.tvRetract, true);
        }
        // The bottom and right panels are visible only while the player reports playing. The
        // listener is replaced on each bind, so it always refers to this holder.
        holder.mTikTokView.setPlayerStateChanged(playing -> {
            if (playing) {
                holder.setVisible(R.id.llBottom, true);
                holder.setVisible(R.id.llRight, true);
            } else {
                holder.setGone(R.id.llBottom, true);
                holder.setGone(R.id.llRight, true);
            }
        });
    }

    /**
     * Builds the description body from brief, which is skipped when isUg is true, followed by
     * firstApprover on its own line. Example: brief "A" and firstApprover "B" give "A\nB". With
     * isUg true or an empty brief, the result is just "B".
     */
    public String getContent(BlogWorksEntity item) {
        String content = "";
        if (!LanguageUtils.isUg(context)) {
            content = item.brief;
        }
        if (!TextUtils.isEmpty(item.firstApprover)) {
            if (!TextUtils.isEmpty(content)) {
                content = content + "\n" + item.firstApprover;
            } else {
                content = item.firstApprover;
            }
        }
        return content;
    }

    /**
     * The scroll range is the full text layout height minus the visible content height, which is
     * the view height less the compound top and bottom padding. Example: layout 500, view 300,
     * paddings 10 and 10 give a range of 220. A range of zero means the text fits exactly. Shorter
     * text gives a negative range, which returns false while scrollY is 0.
     */
    private boolean canVerticalScroll(TextView textView) {
        int scrollY = textView.getScrollY();
        int scrollRange = textView.getLayout().getHeight() - (textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    private void checkStatus(TikTokHolder holder, BlogWorksEntity item) {

    }

    /**
     * Caches the item's child views after looking them up once. It is set as the item view's tag,
     * so code holding only the view can get back its holder. position is the adapter index written
     * in convert.
     */
    public class TikTokHolder extends BaseViewHolder {

        public ImageView thumb;
        public ImageView ivLike;
        public ImageView ivCollect;
        public TextView tvSendComment;
        public TextView tvCollect;
        public TextView tvComment;
        public TextView tvShare;
        public TextView tvUserName;
        public TextView tvDesc;
        public TikTokView mTikTokView;
        public FrameLayout video_container;
        public ImageView ivUserAvatar;
        public LinearLayout llBottom;

        public int position;

        public TikTokHolder(View view) {
            super(view);
            view.setTag(this);
            this.video_container = view.findViewById(R.id.video_container);
            this.ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
            this.tvDesc = view.findViewById(R.id.tvDesc);
            this.mTikTokView = view.findViewById(R.id.tiktok_View);
            this.thumb = view.findViewById(R.id.iv_thumb);
            this.tvUserName = view.findViewById(R.id.tvUserName);
            this.ivLike = view.findViewById(R.id.ivLike);
            this.ivCollect = view.findViewById(R.id.ivCollect);
            this.tvCollect = view.findViewById(R.id.tvCollect);
            this.tvComment = view.findViewById(R.id.tvComment);
            this.tvSendComment = view.findViewById(R.id.tvSendComment);
            this.tvShare = view.findViewById(R.id.tvShare);
            this.llBottom = view.findViewById(R.id.llBottom);
        }
    }
}

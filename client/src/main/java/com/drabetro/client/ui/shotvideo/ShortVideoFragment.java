/*
 * Builds a vertical ViewPager2 of short-video pages and moves one shared VideoView into whichever
 * page is selected, so one video plays at a time. The list comes from the arguments or the
 * activity's VideoViewModel; with neither, a detail request supplies a single work. Taps on each
 * page's avatar, comment, like, collect, follow, share and expand views go through onChildClick.
 * For requests, that method updates the item locally only after the server answers with code 0.
 * The fragment's pause, resume and destroy drive the shared player.
 */
package com.drabetro.client.ui.shotvideo;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.data.BlogRequest;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.data.viewmodel.VideoViewModel;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.player.StandardVideoController;
import com.drabetro.client.tiktok.Utils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.ui.shotvideo.adapter.TikTokShortVideoAdapter;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ShareHelper;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Full-screen short videos, one a page, swiped upwards; the video of the page shown plays. The
 * videos are those of the "videoParams" argument, else of the activity's VideoViewModel; with no
 * list, the single work blogId is fetched.
 */
public class ShortVideoFragment extends BaseFragment<FragmentEmptyBinding> {
    private VideoParams params;
    private TikTokShortVideoAdapter adapter;
    private ViewPager2 viewPager;
    private VideoView videoView;

    @Override
    protected void initData() {
        // Arguments win over the ViewModel. The ViewModel comes from the activity's provider, so
        // its params are shared with other screens of that activity.
        params = getArguments() == null ? null : (VideoParams) getArguments().getSerializable("videoParams");
        if (params == null) {
            params = new ViewModelProvider(activity).get(VideoViewModel.class).params;
        }
    }

    @Override
    protected void initView() {
        // A null list becomes an empty one so that afterInitView can append the fetched work.
        adapter = new TikTokShortVideoAdapter(activity, R.layout.short_video_item, params.list == null ? new ArrayList<>() : params.list);
        adapter.setOnItemChildClickListener((a, view, position) -> onChildClick(view.getId(), adapter.getItem(position), position));
        viewPager = new ViewPager2(activity);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // play is posted so that it runs after the pager has laid out and bound the newly
                // selected page. Run at once, the holder lookup could miss that page and nothing
                // would play.
                viewPager.post(() -> play(position));
            }
        });
        viewBinding.getRoot().addView(viewPager);
        videoView = new VideoView(activity);
        // One VideoView serves every page; looping replays the current video until another page is
        // selected.
        videoView.setLooping(true);
    }

    @Override
    protected void afterInitView() {
        if (params.list != null) {
            // Jumps to the starting index without animation; a change of page then reaches play
            // through onPageSelected.
            viewPager.setCurrentItem(params.pos, false);
            return;
        }
        // With no list, blogId is fetched as an "svideo" detail. The work is added and page 0
        // played only for a code of 0 while the view still exists.
        DetailRequest.getInstance(activity).getDetail(params.isMp, params.blogId, "svideo", result -> {
            if (CmsSubscriber.code(result) == 0 && viewBinding != null) {
                adapter.addData(BlogWorksEntity.createBlogWorksEntityFromJson(JSON.parseObject(result).getJSONObject("data")));
                viewPager.post(() -> play(0));
            }
        });
    }

    private void play(int position) {
        // ViewPager2's first child is its internal RecyclerView. A position whose holder is not
        // bound yet, or is not a TikTokHolder, is ignored.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(viewHolder instanceof TikTokShortVideoAdapter.TikTokHolder)) {
            return;
        }
        TikTokShortVideoAdapter.TikTokHolder holder = (TikTokShortVideoAdapter.TikTokHolder) viewHolder;
        // Release and detach come first, because the same VideoView sat inside the previous page
        // and a view can have only one parent.
        videoView.release();
        Utils.removeViewFormParent(videoView);
        StandardVideoController controller = new StandardVideoController(activity);
        // Each play builds a fresh controller around the selected page's TikTokView, so the
        // controls belong to the page on screen.
        controller.addControlComponent(holder.mTikTokView, true);
        videoView.setVideoController(controller);
        videoView.setUrl(adapter.getItem(position).videoUrl);
        // Index 0 puts the video beneath the container's other children, which draw over it.
        holder.video_container.addView(videoView, 0);
        videoView.start();
    }

    private void onChildClick(int id, BlogWorksEntity item, int position) {
        if (id == R.id.ivUserAvatar || id == R.id.tvBlogUser) {
            ActivityUtils.startBlogHomePageActivity(activity, new Intent(), item.userId);
        } else if (id == R.id.llComment || id == R.id.tvSendComment) {
            new CommentDialog(item.postId, item.trackId, item.enableComment, item.mp).show(getChildFragmentManager(), item.postId);
        } else if (id == R.id.llLike) {
            // Sends the opposite of the current state and flips it only on code 0, moving the
            // count by one. For example, isLiked false with likeCount 5 becomes true with 6;
            // collect below works the same way.
            DetailRequest.getInstance(activity).like(item.mp, !item.isLiked, false, item.postId, item.trackId, result -> {
                if (CmsSubscriber.code(result) != 0) {
                    return;
                }
                item.isLiked = !item.isLiked;
                item.likeCount += item.isLiked ? 1 : -1;
                adapter.notifyItemChanged(position);
            });
        } else if (id == R.id.llCollect) {
            DetailRequest.getInstance(activity).collect(item.mp, !item.isCollect, item.postId, item.trackId, result -> {
                if (CmsSubscriber.code(result) != 0) {
                    return;
                }
                item.isCollect = !item.isCollect;
                item.collectCount += item.isCollect ? 1 : -1;
                adapter.notifyItemChanged(position);
            });
        } else if (id == R.id.tvFollow) {
            // Following requires a login. Without one, the login flow opens and no request is
            // sent.
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                return;
            }
            // The follow type comes from the current state, so an author already followed gets the
            // cancel request.
            BlogRequest.getInstance(activity).follow(item.isFollowed ? BlogRequest.TYPE_CANCEL_FOLLOW : BlogRequest.TYPE_FOLLOW, item.userId, result -> {
                if (CmsSubscriber.code(result) != 0) {
                    return;
                }
                item.isFollowed = !item.isFollowed;
                adapter.notifyItemChanged(position);
            });
        } else if (id == R.id.llShare) {
            ShareParams shareParams = new ShareParams.Builder().shareUrl(item.shareLink).desc(item.brief).publishAt(item.publishAt)
                    .publishAtStr(item.publishAtStr).contentType(item.contentType).thumb(item.thumb).title(item.title).id(item.postId)
                    .trackId(item.trackId).extId(item.extId).isMp(item.mp).hasReportBtn(true).build();
            ShareHelper.getInstance(activity).showShareDialog(activity, shareParams);
        } else if (id == R.id.tvRetract) {
            TextView tvRetract = (TextView) adapter.getViewByPosition(position, R.id.tvRetract);
            TextView tvDesc = (TextView) adapter.getViewByPosition(position, R.id.tvDesc);
            // The label's current text decides the direction. If it shows "open", the text is
            // collapsed, so the full title plus content is set and the label switches to "pack
            // up"; otherwise the retracted form is restored.
            if (getString(R.string.open).equals(tvRetract.getText())) {
                UnfoldTextViewHelper.setSpan(tvDesc, item.title, item.title + adapter.getContent(item));
                tvRetract.setText(R.string.pack_up);
            } else {
                UnfoldTextViewHelper.getInstance(activity).getRetractContent(tvDesc, item.title, adapter.getContent(item));
                tvRetract.setText(R.string.open);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player follows the fragment's pause and resume, so the video stops while the
        // screen is hidden.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the shared player when the fragment is destroyed.
        videoView.release();
    }
}

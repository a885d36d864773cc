/*
 * Shows the comments of one post in a bottom-anchored, full-size dialog with a paged list,
 * pull-to-refresh and load-more. The constructor stores the post id, trackId, whether commenting
 * is open and mp in the arguments; onCreate reads them back and creates a CommentPresenter
 * attached to this view and to the activity's lifecycle. Requests go to the presenter, and its
 * callbacks getCommentListResult, getSubCommentListResult and likeResult update adapter rows.
 * pageNo is the next page to ask for: a non-empty result advances it and a refresh sets it back to
 * 1, so the first page replaces the list. Writing a comment or reply opens
 * ReplyCommentNormalActivity with a CommentEntity.
 */
package com.drabetro.client.ui.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.client.R;
import com.drabetro.client.behavior.IBehaviorChanged;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.databinding.CommentDialogLayoutBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.loading.LoadingView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends DialogFragment implements CommentContract.ICommentView, View.OnClickListener, OnLoadMoreListener, OnRefreshLoadMoreListener {
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Sent with every reply request; only onRefresh writes it, setting it back to 1.
     */
    private int subPageNo = 1;
    private int subPageSize = 20;
    /**
     * Optional listener told about closing; the window's dismiss listener and the close button
     * both call changedState(null, 4) on it when it is set.
     */
    private IBehaviorChanged mBehaviorChanged;
    private CommentSectionQuickAdapter mAdapter;
    private List<CommentSection> mList;
    private CommentDialogLayoutBinding binding;
    private CommentContract.ICommentPresenter presenter;
    private boolean isMp;
    private String id;
    private String trackId;
    /**
     * When false, the input bar shows the closed hint, and startCommentReplyActivity and
     * openReplyActivity stop with a comment_close toast.
     */
    private boolean canComment;

    /**
     * Used when the framework makes the fragment again; the fields are then filled only from the
     * arguments in onCreate.
     */
    public CommentDialog() {
    }

    public CommentDialog(String id, String trackId, boolean canComment, boolean isMp) {
        this.id = id;
        this.trackId = trackId;
        this.canComment = canComment;
        this.isMp = isMp;
        // The keys here must match the ones onCreate reads, or a re-created dialog loses these
        // values.
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putString("trackId", trackId);
        arguments.putBoolean("canComment", canComment);
        arguments.putBoolean("isMp", isMp);
        setArguments(arguments);
    }

    public IBehaviorChanged getBehaviorChanged() {
        return mBehaviorChanged;
    }

    public void setBehaviorChanged(IBehaviorChanged mBehaviorChanged) {
        this.mBehaviorChanged = mBehaviorChanged;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so that a dialog the framework made again (a rotation, a process
        // restore) has them too.
        id = getArguments().getString("id");
        trackId = getArguments().getString("trackId");
        canComment = getArguments().getBoolean("canComment");
        isMp = getArguments().getBoolean("isMp");
        // The presenter observes the activity's lifecycle, not this dialog's, so its lifecycle
        // callbacks follow the host screen.
        presenter = new CommentPresenter(getActivity());
        presenter.attachView(this);
        getActivity().getLifecycle().addObserver(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background and no dimming, so only the layout's own panel is drawn
        // and the screen behind it keeps its normal brightness.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = CommentDialogLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置窗口样式
        initWindow();

        initView();
        FragmentTracker.onFragmentViewCreated(CommentDialog.this, view, savedInstanceState);
    }

    private void initWindow() {
        // Back dismisses the dialog, but a touch outside the panel does not.
        this.setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);

        Window window = requireDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        //修改弹窗的大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //width为宽度，height为高度，因为弹窗是从底部弹出的，所以宽度写的是整个屏幕
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full height together with bottom gravity; where the visible panel starts is set by the
        // top margin in initView.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //之后别忘记window.要再设置一次
        window.setAttributes(layoutParams);
        //修改弹窗界面样式等
        window.setWindowAnimations(R.style.dialog_style_anim);
        // Setting a listener on the dialog replaces the one DialogFragment installs, so onDismiss
        // is forwarded to keep the fragment's own dismiss handling before the behaviour callback
        // runs.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CommentDialog.this.onDismiss(dialog);
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedState(null, 4);
                }
            }
        });
    }

    /**
     * type records where the request came from: 0 the input bar or the empty-state view, 1 the
     * emoji icon, 2 the voice icon. It goes into CommentEntity.type with commentType 0.
     */
    private void startCommentReplyActivity(int type) {
        if (!canComment) {
            CustomToastUtils.showCenterScreen(getActivity(), R.string.comment_close);
            return;
        }
        // When MenuListEntity reports anonymous commenting the login check is skipped; otherwise a
        // logged-out user is sent to one-click login and no activity opens.
        if (!new MenuListEntity().getCommentAnonymous() && !AccountUtils.isLogin(getActivity())) {
            OneClickLoginHelper.login(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), ReplyCommentNormalActivity.class);

        CommentEntity entity = new CommentEntity();
        entity.contentId = id;
        entity.trackId = trackId;
        entity.isMp = isMp;
        entity.commentType = 0;
        entity.type = type;
        intent.putExtra("CommentEntity", entity);
        AnimationUtil.setActivityAnimation(getActivity(), intent, 7);
    }

    private void initView() {
        // The top margin leaves a gap of qb_px_228 above the panel inside the full-screen window.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.llCommentDialog.getLayoutParams();
        layoutParams.setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.qb_px_228), 0, 0);

        // This dialog is the listener for both pull-to-refresh and load-more.
        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        ViewUtils.setBackground(getContext(), binding.llCommentInput,
                0, R.color.secondBackground, R.color.secondBackground,
                getResources().getDimensionPixelSize(R.dimen.qb_px_17), 0);
        binding.llCommentInput.setOnClickListener((v) -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(v);
        });
        // The input bar stays clickable when commenting is closed; a tap then ends in the
        // comment_close toast.
        if (canComment) {
            binding.tvSendComment.setHint(R.string.send_comment);
            binding.ivEmojiComment.setVisibility(View.VISIBLE);
            binding.ivVoiceComment.setVisibility(View.VISIBLE);
        } else {
            binding.tvSendComment.setHint(R.string.comment_close);
            binding.tvSendComment.setGravity(Gravity.CENTER);
            binding.ivEmojiComment.setVisibility(View.GONE);
            binding.ivVoiceComment.setVisibility(View.GONE);
        }
        binding.ivEmojiComment.setOnClickListener((v) -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(v);
        });
        binding.ivVoiceComment.setOnClickListener((v) -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvComment.setText(getResources().getString(R.string.comment));
        // Posts FlyCardCoverViewEvent(0), the counterpart of the 1 that VideoItemCardView posts
        // when it opens this dialog.
        binding.ivClose.setOnClickListener((v) -> {
            this.dismiss();
            EventBus.getDefault().post(new FlyCardCoverViewEvent(0));
            if (mBehaviorChanged != null) {
                mBehaviorChanged.changedState(null, 4);
            }
            ClickTracker.trackViewOnClick(v);
        });

        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommentSectionQuickAdapter(R.layout.comment_header_item, R.layout.comment_item, mList, true);
        binding.recyclerView.setAdapter(mAdapter);
        binding.loadingView.setLoadingLayout();
        // The first page is requested only after the adapter is set, so its result always has a
        // list to fill.
        presenter.getCommentList(isMp, id, pageNo, pageSize);
        // A long press on a row's child view opens the ReplyDialog for that comment.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            //回复
            reply(position);
            return true;
        });
        // Positions are adapter positions, so reply rows inserted by getSubCommentListResult are
        // addressed the same way as top-level rows.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.rlLike:
                    //点赞
                    like(position);
                    break;
                case R.id.tvReply:
                    //打开回复详情
                    openReplyActivity(position);
                    break;
                case R.id.llMoreComment:
                    //获取更多回复
                    getMoreComment(position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Requires login even when anonymous commenting is on, unlike startCommentReplyActivity.
     */
    private void openReplyActivity(int position) {
        if (!canComment) {
            CustomToastUtils.showCenterScreen(getActivity(), R.string.comment_close);
            return;
        }
        if (!AccountUtils.isLogin(getActivity())) {
            OneClickLoginHelper.login(getActivity());
            return;
        }
        CommentEntity item = mAdapter.getItem(position).comment;
        CommentEntity entity = createParam(item);

        Intent intent = new Intent(getContext(), ReplyCommentNormalActivity.class);
        // A reply to a top-level comment (commentType 0) gets commentType 1; a reply to any other
        // row gets 2.
        if (item.commentType == 0) {
            entity.commentType = 1;
        } else {
            entity.commentType = 2;
        }
        intent.putExtra("CommentEntity", entity);
        AnimationUtil.setActivityAnimation(getContext(), intent, 7);
    }

    /**
     * Copies the target's gid, alias and user for the reply screen; commentType starts at 0 and
     * the caller overrides it.
     */
    private CommentEntity createParam(CommentEntity itemComment) {
        CommentEntity entity = new CommentEntity();//传递参数
        entity.commentType = 0;
        entity.contentId = id;
        entity.isMp = isMp;
        entity.gid = itemComment.gid;
        entity.alias = itemComment.alias;
        entity.user = itemComment.user;
        return entity;
    }

    /**
     * type is the state being requested, so a starred comment sends false to remove its star. The
     * position goes along so likeResult can find the row again.
     */
    private void like(int position) {
        CommentEntity item = mAdapter.getItem(position).comment;
        boolean type = !item.star;
        presenter.like(isMp, type, item.gid, id, position);

    }

    /**
     * Writes isMp and contentId into the row's own CommentEntity before handing it to ReplyDialog.
     * The check keeps a dialog from being shown over a finishing or destroyed activity.
     */
    private void reply(int position) {
        CommentEntity item = mAdapter.getItem(position).comment;
        if(getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        item.isMp = isMp;
        item.contentId = id;
        //回复
        new ReplyDialog(getActivity(), item)
                .setCanComment(canComment).show();
    }

    /**
     * The position travels with the request and comes back in getSubCommentListResult, which
     * inserts the replies under that row.
     */
    private void getMoreComment(int position) {
        CommentEntity item = mAdapter.getItem(position).comment;
        presenter.getSubCommentList(isMp, id, item.gid, subPageNo, subPageSize, position);
    }

    /**
     * Both the refresh and load-more indicators are stopped first, whichever of them started the
     * request.
     */
    @Override
    public void getCommentListResult(CommentDetailEntity entity) {
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.finishRefresh();

        // An empty or missing page: on page 1 the empty-state layout is shown and tapping it opens
        // the comment editor; on any page, no more data is loaded after it.
        if (entity == null || entity.comments == null || entity.comments.size() == 0) {
            if (pageNo == 1) {
                binding.loadingView.setLoadViewStyle(LoadingView.Type.COMMENT_DIALOG);
                binding.loadingView.setLoadClickListener((type) -> {
                    startCommentReplyActivity(0);
                });
            }
            binding.smartRefreshLayout.setNoMoreData(true);
            return;
        }
        binding.loadingView.setLoadSuccessLayout();

        // A total of 12 shows "(12)"; a total of 0 leaves the text empty.
        if (entity.total == 0) {
            binding.tvCommentSum.setText("");
        } else {
            binding.tvCommentSum.setText("(" + entity.total + ")");
        }

        // Page 1, the first load or a refresh, replaces the rows; later pages are appended.
        if (pageNo == 1) {
            mAdapter.setList(entity.sections);
        } else {
            mAdapter.addData(entity.sections);
        }
        // Advanced only after a non-empty page, so after pages 1 and 2 load, the next onLoadMore
        // asks for page 3, and an empty page is asked for again.
        pageNo++;
    }

    /**
     * True while a pack-up click is removing reply rows, so layout passes during the removal skip
     * the pack-up lookup.
     */
    private boolean isPackingUp = false;

    /**
     * An empty result changes nothing, and the parent stays collapsed.
     */
    @Override
    public void getSubCommentListResult(CommentDetailEntity entity, final int position) {
        if (entity == null || entity.comments == null || entity.comments.size() == 0) {
            return;
        }
        CommentSection parent = mAdapter.getItem(position);
        // Marks the parent expanded and redraws it before the replies go in.
        parent.isExpand = true;
        mAdapter.notifyItemChanged(position);
        // Each reply row gets this dialog's trackId.
        for (CommentSection section : entity.sections) {
            section.comment.trackId = trackId;
        }
        // Inserted right after the parent: a parent at 3 with two replies puts them at 4 and 5,
        // and last is the reply at 5, whose row holds the pack-up control.
        mAdapter.addData(position + 1, entity.sections);
        CommentSection last = entity.sections.get(entity.sections.size() - 1);

        // Runs after layout passes, because the pack-up row's view exists only once the inserted
        // rows are laid out. If that row is not bound yet, the pass returns and the next one tries
        // again; once found, the listener removes itself. Rows added or removed above it, or a
        // refresh, move or drop the last reply, so it is looked up where it is now; once it is
        // gone, the listener removes itself too.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            if (!isPackingUp) {
                int end = mAdapter.getItemPosition(last);
                if (end < 0) {
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                LinearLayout packUp = (LinearLayout) mAdapter.getViewByPosition(end, R.id.llPackUp);
                if (packUp != null) {
                    binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    packUp.setVisibility(View.VISIBLE);
                } else {
                    return;
                }

                // The label inside the pack-up row takes the click; the row itself was made
                // visible above.
                TextView tvPackUp = (TextView) mAdapter.getViewByPosition(end, R.id.tvPackUp);
                if (tvPackUp != null) {
                    tvPackUp.setOnClickListener((v) -> {
                        isPackingUp = true;
                        packUp.setVisibility(View.GONE);
                        // Collapses the parent and removes this batch of replies one at a time,
                        // redrawing the list after each removal.
                        parent.isExpand = false;
                        mAdapter.notifyDataSetChanged();
                        // Removes these replies wherever they are now; one no longer listed is
                        // skipped.
                        for (CommentSection section : entity.sections) {
                            mAdapter.remove(section);
                            mAdapter.notifyDataSetChanged();
                        }
                        isPackingUp = false;
                        ClickTracker.trackViewOnClick(v);
                    });
                }
            }
            }
        });
    }

    /**
     * Only a success changes the row, and it flips local state instead of using a server count:
     * starred with 5 becomes unstarred with 4, and unstarred with 5 becomes starred with 6. A
     * failure leaves the row as it was.
     */
    @Override
    public void likeResult(boolean result, int position, TaskTip entity) {
        if (result) {
            // !!! 更新本地状态
            CommentSection item = mAdapter.getItem(position);
            boolean isLike = item.comment.star;
            int count = item.comment.starCount;

            if (isLike) {
                count = count - 1;
            } else {
                count = count + 1;
            }
            item.comment.star = !isLike;
            item.comment.starCount = count;
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * Runs the same close steps as ivClose, but without the behaviour callback.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
        EventBus.getDefault().post(new FlyCardCoverViewEvent(0));
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Requests pageNo as advanced by the last non-empty result.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.getCommentList(isMp, id, pageNo, pageSize);
    }

    /**
     * Both page counters go back to 1; the result then replaces the list because pageNo is 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        subPageNo = 1;
        presenter.getCommentList(isMp, id, pageNo, pageSize);
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Pause and resume are reported to FragmentTracker after the framework's own handling, as
        // onHiddenChanged and setUserVisibleHint do.
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    /**
     * Set a hint to the system about whether this fragment's UI is currently visible
     * to the user.
     *
     * <p>This hint defaults to true and is persistent as long as the fragment's
     * active state is.</p>
     *
     * <p>This may be used to determine if scheduled work done by the fragment impacts the
     * user experience. For performance and efficiency reasons, if work done in support of this
     * fragment is strictly for its UI and does not need to proceed if the fragment's UI
     * is not visible to the user, this hint may be a good indicator to defer scheduling or
     * performing that work until the fragment's UI is visible.</p>
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     *                        false if it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

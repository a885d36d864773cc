/*
 * Slides a comment panel over the current screen for one news item and keeps it in sync with a
 * CommentLoader. show adds at most one instance under the tag CommentListFragment. setupLayout
 * wires the views, creates the adapter and loader, and starts the first load. Every loader result
 * comes back through onComplete, wrapped in UICallback, which ends the loading, refresh and
 * load-more indicators and then chooses between the list, the empty view and the error view.
 * Comments posted elsewhere reach the panel through the static commentSuccess, which inserts them
 * at the top without a reload.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/*评论列表*/
public class CommentListFragment extends BaseFragment
        implements View.OnClickListener, Callback<List<Comment>> {
    CommentAdapter mAdapter;
    CommentLoader commentLoader;
    View mEmptyView;
    LoadingImageView mLoading;
    PtrFrameLayout mPtr;
    RecyclerView mRvComment;
    String newsId;

    /**
     * Does nothing when the panel is not currently added, so callers can report a posted comment
     * without checking first.
     */
    public static void commentSuccess(FragmentActivity activity, String id, Comment comment){
        CommentListFragment me = findMe(activity);
        if (me == null)
            return;
        me.commentSuccess(id, comment);
    }

    /**
     * Looks the instance up by the same tag that show uses. Returns null when no panel is added.
     */
    public static CommentListFragment findMe(FragmentActivity activity){
        return (CommentListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CommentListFragment");
    }

    public static void show(FragmentActivity activity, String id, boolean edit){
        if (activity == null)
            return;

        if (TextUtils.isEmpty(id))
            return;

        FragmentManager fm = activity.getSupportFragmentManager();
        // Refuses to add a second panel while one is already in the fragment manager.
        if (fm.findFragmentByTag("CommentListFragment") != null){
            return;
        }

        CommentListFragment fragment = newInstance(CommentListFragment.class, "CommentListFragment");
        fragment.getArguments().putString("id", id);
        fragment.getArguments().putBoolean("edit", edit);

        // The panel is added on top of the activity's content view and placed on the back stack,
        // so the back key or hideMe pops it. commitAllowingStateLoss lets the call go through even
        // after the activity has saved its state.
        fm.beginTransaction()
                .addToBackStack("CommentListFragment")
                .add(android.R.id.content, fragment, "CommentListFragment")
                .commitAllowingStateLoss();
    }

    public void commentSuccess(String id, Comment comment){
        // The loader's list is the same list the adapter holds, so notifying the adapter is enough
        // to show the new entry. Scrolling to position 0 brings the comment inserted at the head
        // into view, and a panel that was showing the empty view switches to the list.
        commentLoader.addLocalComment(id, comment);
        mAdapter.notifyDataSetChanged();
        mRvComment.scrollToPosition(0);
        if (mEmptyView.getVisibility() == View.VISIBLE){
            mEmptyView.setVisibility(View.GONE);
            mPtr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_comment_list;
    }

    /**
     * Passes null to the delegate, where a row's reply button passes the comment being replied to.
     */
    void editComment(View v){
        ICommentFragmentDelegate delegate = getCommentDelegate();
        if (delegate != null)
            delegate.editComment(null);
    }

    ICommentFragmentDelegate getCommentDelegate(){
        if (getContext() instanceof ICommentFragmentDelegate)
            return (ICommentFragmentDelegate) getContext();
        return null;
    }

    void hideMe(){
        getFragmentManager().popBackStack();
    }

    void loadMore(){
        // Without a network connection, the load-more footer is put into its error state and no
        // request is made.
        if (!CommonKits.checkNetWork(getContext())){
            if (mPtr.isLoadingMore())
                mPtr.loadMoreError(null);
        } else {
            commentLoader.loadMore();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_edit_comment == id){
            editComment(v);
        } else if (R.id.v_close == id || R.id.iv_close == id){
            hideMe();
        }
    }

    @Override
    public void onComplete(List<Comment> comments, IError iError) {
        // All indicators are ended first on every result, success or error, so none keeps
        // spinning.
        mLoading.loadComplete();
        mPtr.refreshComplete();
        if (mPtr.isLoadingMore()){
            if (iError == null){
                mPtr.loadMoreComplete(true);
            } else {
                mPtr.loadMoreError(null);
            }
        }

        // On success, load more stays enabled only while the loader reports more pages. On error,
        // a panel that already shows comments keeps its list, and only an empty panel shows the
        // loading error.
        if (iError == null){
            mAdapter.setData(commentLoader.getCommentList());
            if (mAdapter.getItemCount() > 0){
                mEmptyView.setVisibility(View.GONE);
                mPtr.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }

            mPtr.setLoadMoreEnable(commentLoader.haveMore());
        } else if (mAdapter.getItemCount() == 0){
            mLoading.loadError();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering uses the enter animation resource. When the panel was opened with edit set to
        // true, the editor opens once the panel has finished sliding in.
        if (enter){
            Animation ani = AnimationUtils.loadAnimation(getContext(), R.anim.anim_comment_enter);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getArguments().getBoolean("edit", false)){
                        ICommentFragmentDelegate delegate = getCommentDelegate();
                        if (delegate != null)
                            delegate.editComment(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return ani;
        } else {
            // Exit fades out while sliding down a quarter of the screen height over 300 ms. On a
            // screen 1920 pixels high, the panel moves 480 pixels.
            AnimationSet aniSet = new AnimationSet(false);
            Animation alpha = new AlphaAnimation(1, 0);
            aniSet.addAnimation(alpha);
            alpha = new TranslateAnimation(0, 0, 0, getResources().getDisplayMetrics().heightPixels / 4);
            aniSet.addAnimation(alpha);
            aniSet.setDuration(300);
            return aniSet;
        }
    }

    void reloadList(){
        // Without a network connection, the pull refresh is ended. An empty panel then hides both
        // the list and the empty view, so only the loading view's error state shows, and clicking
        // it calls reloadList again.
        if (!CommonKits.checkNetWork(getContext())){
            mPtr.refreshComplete();
            if (mAdapter.getItemCount() == 0){
                mPtr.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mLoading.loadError();
            }
            return;
        } else {
            // The spinner appears only when nothing is loaded yet. With comments present, the old
            // list stays visible until the reload replaces it.
            mEmptyView.setVisibility(View.GONE);
            if (commentLoader.getCommentList().isEmpty())
                mLoading.startLoading();
            commentLoader.reload();
        }
    }

    @Override
    protected void setupLayout(View v, Bundle state) {
        newsId = getArguments().getString("id");
        mLoading = (LoadingImageView) v.findViewById(R.id.iv_cl_loading);
        mPtr = (PtrFrameLayout) v.findViewById(R.id.ptr_cl);
        mRvComment = (RecyclerView) v.findViewById(R.id.rv_comment);
        mEmptyView = v.findViewById(R.id.tv_comment_empty);
        v.findViewById(R.id.tv_edit_comment).setOnClickListener(this);
        v.findViewById(R.id.v_close).setOnClickListener(this);
        v.findViewById(R.id.iv_close).setOnClickListener(this);

        mAdapter = new CommentAdapter(getContext());
        // The adapter is wrapped in the pull-to-refresh library's header/footer adapter, which
        // hosts the load-more footer.
        mRvComment.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvComment.setLayoutManager(new FullLinearLayoutManager(getContext()));

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull gesture never starts a refresh. Reloads come from
                // setupLayout and from the loading view's retry click instead.
                return false;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // When a refresh does begin, any pending load-more is finished and paging is
                // disabled until the reload's result resets it in onComplete.
                if (frame.isLoadingMore()){
                    frame.loadMoreComplete(true);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };

        mPtr.setPtrHandler(ptrHandler);
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CommentListFragment.this.loadMore();
            }
        });

        // The loader reports to this fragment through UICallback, so every result and error
        // arrives in onComplete.
        commentLoader = new CommentLoader(newsId, new UICallback<List<Comment>>(this));
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });
        reloadList();
    }
}

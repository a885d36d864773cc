/*
 * Lists one news item's comments in pages of ten. Pull-to-refresh reloads the first page, and
 * load-more appends the next. requestData and loadMoreComment both keep their pending call in
 * request and both pass successful results to onLoad. onLoad chooses between replacing and
 * appending and advances the lastId cursor. Until the first successful load, a separate loading
 * view stands in for the list.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HudongCommentFragment extends BaseFragment{

    String newsId;
    @BindView(R.id.iv_comment_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.lv_comment)
    ListView mLvComment;
    String lastId;
    ENCancelable request;
    CommentAdapter mAdapter;

    public static HudongCommentFragment create(String newsId) {

        // The Bundle from getArguments is written to directly, so this relies on newInstance
        // having set one.
        HudongCommentFragment fragment = BaseFragment.newInstance(HudongCommentFragment.class,
                "HudongCommentFragment");
        Bundle bundle = fragment.getArguments();
        bundle.putString("newsId", newsId);
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_hudong_comment;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        newsId = getArguments().getString("newsId");
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        mAdapter = new CommentAdapter();
        mLvComment.setAdapter(mAdapter);
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreComment();
            }
        });
        requestData();
    }

    /**
     * Holds the comments in display order. setList replaces them for a refresh, addList appends a
     * page, and a null list adds nothing.
     */
    class CommentAdapter extends BaseAdapter{

        List<UIComment> comments  = new ArrayList<>();

        public void setList(List<UIComment> list){
            comments.clear();
            addList(list);
        }
        public void addList(List<UIComment> list){
            if(list != null){
                comments.addAll(list);
                notifyDataSetChanged();
            }
        }
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public UIComment getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, but all three child views are looked up and overwritten on every
            // call, so nothing carries over from an earlier row.
            if(convertView == null){
                convertView = View.inflate(
                        getContext(), R.layout.list_item_hudong_comment, null);
            }
            ImageView ivUserIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            TextView tvUser = (TextView) convertView.findViewById(R.id.tv_comment_user);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);

            UIComment comment = getItem(position);
            ImageLoadKits.loadImage(getContext(), comment.getUserIcon(), ivUserIcon,
                    R.drawable.circle_jinyun, true);
            tvUser.setText(comment.getUsername());
            tvContent.setText(comment.getContent());
            return convertView;
        }
    }

    void loadMoreComment(){
        // Load-more is ignored while any request, refresh or page, is still pending.
        if(request != null){
            return;
        }
        // The cursor is captured when the request is made, so onLoad receives the id this page was
        // fetched after even if lastId changes before the reply. A null cursor here makes onLoad
        // treat the result as a refresh.
        final String currentLastId = lastId;
        request = CommentModel.get().loadCommentList(newsId, currentLastId, 10,
                createCallback(new Callback<List<UIComment>>() {
            @Override
            public void onComplete(List<UIComment> data, IError error) {
                request = null;
                if(error == null){
                    onLoad(currentLastId, data);
                } else {
                    // A failed page only reports an error to the footer, and the comments already
                    // shown stay.
                    if(ptrFrameLayout.isLoadingMore()){
                        ptrFrameLayout.loadMoreError(null);
                    }
                }
            }
        }));
    }

    /**
     * With pages of ten, a reply of ten comments enables load-more and sets lastId to the tenth
     * comment's id. Seven comments, or a null list, disable load-more and leave lastId unchanged.
     */
    void onLoad(String lastId, List<UIComment> data){
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
        if(lastId == null){ //lastId为空时是刷新，替换整个列表
            mAdapter.setList(data);
        } else {
            mAdapter.addList(data);
        }

        int size = data == null ? 0 : data.size();
        boolean hasMore = true;
        if(size < 10){
            hasMore = false;
        } else {
            this.lastId = data.get(data.size() - 1).getId();
        }

        ptrFrameLayout.refreshComplete();
        if(ptrFrameLayout.isLoadingMore()){
            ptrFrameLayout.loadMoreComplete(true);
        }
        ptrFrameLayout.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onDestroyView() {
        // Cancelling and clearing request keeps a recreated view's first load-more from being
        // blocked by the pending check.
        if(request != null){
            request.cancel();
            request = null;
        }
        super.onDestroyView();
    }

    void requestData(){
        // The list stays hidden behind the loading view until a load succeeds. Once onLoad has
        // made it visible, later refreshes show only the pull indicator.
        if(ptrFrameLayout.getVisibility() != View.VISIBLE){
            mLoading.startLoading();
            ptrFrameLayout.setVisibility(View.INVISIBLE);
        }

        // A refresh cancels any pending request, including a page load, before starting its own
        // with a null cursor.
        if(request != null){
            request.cancel();
            request = null;
        }
        request = CommentModel.get().loadCommentList(
                newsId, null, 10, createCallback(new Callback<List<UIComment>>() {
            @Override
            public void onComplete(List<UIComment> data, IError error) {
                request = null;
                if(error == null){
                    onLoad(null, data);
                } else {
                    // On failure the loading view shows its error state, and tapping it retries
                    // through requestData.
                    mLoading.loadError();
                    ptrFrameLayout.refreshComplete();
                }
            }
        }));
    }

}

/*
 * Looks up the bottom operation bar's child views inside a given root view, stores them in fields
 * of the OperationBar target, and routes each clickable view's taps to a method on that target.
 * The constructor does all the binding at once. The private view fields keep the clicked views so
 * that unbind can later detach their listeners. unbind must follow the constructor exactly once: a
 * second call throws, and after the first call the target's view fields are null.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

/**
 * Holds the bound target until unbind clears it; a null target marks the bindings as released.
 */
public class OperationBar_ViewBinding implements Unbinder {
  private OperationBar target;

  private View moreView;
  private View collectionView;
  private View likeView;
  private View commentView;
  private View editCommentView;
  private View backView;
  private View shareView;

  @UiThread
  public OperationBar_ViewBinding(final OperationBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, when the id is
    // absent from source, so a layout without this view fails at construction rather than later.
    view = Utils.findRequiredView(source, R.id.iv_news_detail_bottom_more,
        "field 'iv_news_detail_bottom_more' and method 'onViewClicked'");
    target.iv_news_detail_bottom_more = Utils.castView(view, R.id.iv_news_detail_bottom_more,
        "field 'iv_news_detail_bottom_more'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before its pending re-enable runs,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layout_news_detail_operation_bottom_second = Utils.findRequiredViewAsType(source, R.id.layout_news_detail_operation_bottom_second, "field 'layout_news_detail_operation_bottom_second'", LinearLayout.class);

    target.layout_news_detail_operation_bottom_first = Utils.findRequiredViewAsType(source, R.id.layout_news_detail_operation_bottom_first, "field 'layout_news_detail_operation_bottom_first'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mCollection' and method 'collection'");
    target.mCollection = view;
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mLike' and method 'like'");
    target.mLike = view;
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like(v);
      }
    });

    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);

    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);

    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mComment' and method 'lickComment'");
    target.mComment = view;
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lickComment(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'mEditComment' and method 'comment'");
    target.mEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'mEditComment'", TextView.class);
    editCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment(v);
      }
    });

    // The back button is optional because plain findViewById can return null here, so the listener
    // and backView are set only when the view exists, and mBack may stay null.
    view = source.findViewById(R.id.iv_back);
    target.mBack = view;
    if (view != null) {
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back(v);
        }
      });
    }

    // The share view is bound only for its click and is not stored in a target field, so shareView
    // is the only reference unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // target, while a second unbind call sees null and throws.
    OperationBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops it from keeping the view hierarchy reachable after
    // unbinding.
    target.iv_news_detail_bottom_more = null;
    target.layout_news_detail_operation_bottom_second = null;
    target.layout_news_detail_operation_bottom_first = null;
    target.mCollection = null;
    target.mLike = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mComment = null;
    target.mEditComment = null;
    target.mBack = null;

    // Listeners are removed because each anonymous listener captures the target; leaving them in
    // place would keep the target reachable through the views.
    moreView.setOnClickListener(null);
    moreView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    editCommentView.setOnClickListener(null);
    editCommentView = null;
    // Matches the constructor's optional handling of the back view, which may never have been
    // found.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

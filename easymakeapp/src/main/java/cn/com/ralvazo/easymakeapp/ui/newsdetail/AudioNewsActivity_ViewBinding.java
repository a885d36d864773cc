/*
 * Binds AudioNewsActivity's views by id and wires the play button to clickPlay, then undoes both
 * on unbind. The play button view is also kept in ivPlayView, so unbind can still remove the click
 * listener after the activity's own fields are cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class AudioNewsActivity_ViewBinding implements Unbinder {
  private AudioNewsActivity target;

  private View ivPlayView;

  @UiThread
  public AudioNewsActivity_ViewBinding(AudioNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioNewsActivity_ViewBinding(final AudioNewsActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.radio_seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'clickPlay'");
    target.mIvPlay = view;
    ivPlayView = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before they
    // reach clickPlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlay(clicked);
      }
    });
    // Required lookups throw if the layout lacks the id, so these fields are non-null after
    // binding succeeds.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioNewsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mSeekBar = null;
    target.mIvPlay = null;
    target.mLoading = null;
    target.mContentView = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}

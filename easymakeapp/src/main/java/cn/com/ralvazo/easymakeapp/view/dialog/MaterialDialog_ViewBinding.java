/*
 * Connects MaterialDialog's two publish rows to its publish method and keeps references to those
 * rows so unbind can detach them later. The constructor finds each required row in the inflated
 * source view, stores it and sets a debouncing click listener that forwards the tapped view to
 * target.publish. unbind clears the target and both listeners, and it may run only once.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MaterialDialog_ViewBinding implements Unbinder {
  private MaterialDialog target;

  private View linePublishImgAndTextView;

  private View linePublishVideoView;

  @UiThread
  public MaterialDialog_ViewBinding(final MaterialDialog target, View source) {
    this.target = target;

    View view;
    // The description string is passed with the lookup; if the row id is missing from the source
    // view, the lookup fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.line_publish_img_and_text, "method 'publish'");
    linePublishImgAndTextView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap cannot launch the
    // publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.publish(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_publish_video, "method 'publish'");
    linePublishVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.publish(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the rows no longer hold the anonymous listeners that point back
    // to the target dialog.
    linePublishImgAndTextView.setOnClickListener(null);
    linePublishImgAndTextView = null;
    linePublishVideoView.setOnClickListener(null);
    linePublishVideoView = null;
  }
}

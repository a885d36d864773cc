/*
 * Connects RegistVolunteerActivity to its layout. The constructor looks up each required view
 * under a root view, stores the text and edit views straight into the activity's fields, and
 * attaches click listeners that call chooseAddress, back and submit on the activity. The four
 * views that get listeners are also kept in fields here so that unbind can detach those listeners
 * later. unbind clears the activity's view fields and the listeners, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class RegistVolunteerActivity_ViewBinding implements Unbinder {
  private RegistVolunteerActivity target;

  private View view7f080205;

  private View view7f0803db;

  private View view7f08013a;

  private View view7f08043b;

  /**
   * Uses the window's decor view as the search root, so every id below only has to appear
   * somewhere in the activity's whole window.
   */
  @UiThread
  public RegistVolunteerActivity_ViewBinding(RegistVolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistVolunteerActivity_ViewBinding(final RegistVolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVolunteerPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_phone_num, "field 'mTvVolunteerPhoneNum'", TextView.class);
    target.mTvRegistVolunteerHint = Utils.findRequiredViewAsType(source, R.id.tv_regist_volunteer_hint, "field 'mTvRegistVolunteerHint'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    // The location row is both stored as a LinearLayout field and made clickable; castView fails
    // if the view under line_location is of another type rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.line_location, "field 'mLineLocation' and method 'chooseAddress'");
    target.mLineLocation = Utils.castView(view, R.id.line_location, "field 'mLineLocation'", LinearLayout.class);
    view7f080205 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls chooseAddress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    // Tapping the location text calls the same chooseAddress as tapping the row around it, so both
    // views lead to the same choice.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'chooseAddress'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view7f0803db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    target.mTvVolunteerNotice = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_notice, "field 'mTvVolunteerNotice'", TextView.class);
    // iv_back and tv_submit have no field in the activity; they are kept only here so that their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view7f08043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RegistVolunteerActivity target = this.target;
    // A second unbind finds target already null and throws, which also keeps the listener fields
    // below from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVolunteerPhoneNum = null;
    target.mTvRegistVolunteerHint = null;
    target.mEtName = null;
    target.mEtIdCard = null;
    target.mLineLocation = null;
    target.mTvLocation = null;
    target.mTvVolunteerNotice = null;

    // Listeners are set back to null so the views no longer hold the anonymous listeners, which in
    // turn hold the activity.
    view7f080205.setOnClickListener(null);
    view7f080205 = null;
    view7f0803db.setOnClickListener(null);
    view7f0803db = null;
    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f08043b.setOnClickListener(null);
    view7f08043b = null;
  }
}

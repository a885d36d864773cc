/*
 * Confirms the service duration for one activity. The screen loads the activity's details and
 * presets the start and end pickers to the activity's own times. The user then picks times, a star
 * rating and, in team-manager mode, members. After validation it hands off to
 * VPActiveConfirmSignActivity. Results return through onActivityResult: request code 1 means the
 * sign step succeeded and this screen finishes with RESULT_OK, and request code 2 carries the
 * chosen member ids. Until the detail load succeeds, the binding's active is null and every click
 * handler does nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityConfirmDurationBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.BottomPopup;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.wheelloop.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;

public class VPConfirmDurationActivity extends BaseActivity {

  VpActivityConfirmDurationBinding binding;

  String mActId;

  ENCancelable request;

  boolean mFormTeamManager;

  /**
   * The "actId" and "ftm" extras are read back in setupLayout, and "ftm" defaults to false if
   * absent.
   */
  public static void startMe(Activity activity, String actId,boolean formTeamManager, int requestCode) {
    Intent intent = new Intent(activity, VPConfirmDurationActivity.class);
    intent.putExtra("actId", actId);
    intent.putExtra("ftm",formTeamManager);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void startMe(Fragment fragment, String actId, boolean formTeamManager,int requestCode) {
    Intent intent = new Intent(fragment.getContext(), VPConfirmDurationActivity.class);
    intent.putExtra("actId", actId);
    intent.putExtra("ftm",formTeamManager);
    fragment.startActivityForResult(intent, requestCode);
  }

  public void clickNext(View v) {
    // The active is still null before loadDetail succeeds, or after it failed, so the tap is
    // ignored.
    if (binding.getActive() == null) {
      return;
    }
    // A member selection is required only in team-manager mode.
    if (mFormTeamManager) {
      if (binding.getMemberList().isEmpty()) {
        DialogKits.get(this).showToast("请选择成员");
        return;
      }
    }
    if (binding.rbConfirmDurationRate.getStar() <= 0) {
      DialogKits.get(this).showToast("请选择星级");
      return;
    }

    // Both bounds are inclusive. For an activity running 9:00 to 17:00, a start of 8:30 is
    // rejected and a start of exactly 17:00 is accepted.
    long startTimeInMillis = binding.getStartTime().getTimeInMillis();
    if (startTimeInMillis < binding.getActive().getActive().getStartTime()
      || startTimeInMillis > binding.getActive().getActive().getEndTime()) {
      DialogKits.get(this).showToast("开始时间需在活动内");
      return;
    }

    // The end must be strictly later. An end equal to the start, such as 10:00 and 10:00, is
    // rejected.
    if (binding.getEndTime().getTimeInMillis() <= startTimeInMillis) {
      DialogKits.get(this).showToast("需求结束时间必须大于开始时间");
      return;
    }

    if (!CommonKits.checkNetWork(this)) {
      return;
    }
    // Request code 1 routes the sign screen's result back to onActivityResult. The member list is
    // sent only in team-manager mode and is null otherwise.
    VPActiveConfirmSignActivity.startMe(this,mFormTeamManager, mActId, binding.getStartTime().getTimeInMillis(), binding.getEndTime().getTimeInMillis(), mFormTeamManager ? binding.getMemberList() : null,
        binding.rbConfirmDurationRate.getStar(),1);
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.vp_activity_confirm_duration;
  }

  void loadDetail() {
    DialogKits.get(this).showProgressDialog(null);
    // The handle is kept so onDestroy can cancel a load still in flight, and it is cleared once
    // the callback runs. On an error or a null result nothing is bound, so the screen stays inert.
    request = EMVolunteerPeace.loadActionDetail(mActId, createCallback(new Callback<VPActive>() {
      @Override
      public void onComplete(VPActive result, IError i) {
        request = null;
        DialogKits.get(VPConfirmDurationActivity.this).dismissProgress();
        if (i == null && result != null) {
          onLoad(result);
        }
      }
    }));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 1) {
        setResult(RESULT_OK);
        finish();
      } else if (requestCode == 2) {
        // A missing "ids" extra becomes an empty list, so the isEmpty check in clickNext never
        // meets null.
        ArrayList<String> memberList = data.getStringArrayListExtra("ids");
        if (memberList == null) {
          memberList = new ArrayList<>();
        }
        binding.setMemberList(memberList);
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels a detail load that is still pending when the screen is destroyed.
    if (request != null) {
      request.cancel();
      request = null;
    }
    super.onDestroy();
  }

  /**
   * Both pickers start at the activity's own start and end, and any earlier member selection is
   * replaced with an empty list.
   */
  void onLoad(VPActive result) {
    binding.setActive(new UIActiveDetail(result));
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();
    startTime.setTimeInMillis(result.getStartTime());
    endTime.setTimeInMillis(result.getEndTime());
    binding.setStartTime(startTime);
    binding.setEndTime(endTime);
    binding.setMemberList(new ArrayList<String>());
  }

  /**
   * Opens a bottom popup for editing either the start or the end time. The picker range begins one
   * month before the currently chosen time. Edits go to a separate Calendar copy, so Cancel leaves
   * the bound time untouched, and Confirm stores that copy as the new start or end.
   */
  void selectDate(final boolean isStartTime) {
    View contentView = View.inflate(this, R.layout.layout_vol_select_date, null);
    final BottomPopup popup = new BottomPopup(this);
    popup.setContentView(contentView);
    popup.show();
    final TextView tvDate = (TextView) contentView.findViewById(R.id.tv_date);
    final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datepicker);
    TextView tvPopupTitle = (TextView) contentView.findViewById(R.id.tv_pupop_title);

    Calendar startTime = Calendar.getInstance();
    Calendar selectedTime;
    if (isStartTime) {
      tvPopupTitle.setText("选择开始时间");
      selectedTime = binding.getStartTime();
    } else {
      tvPopupTitle.setText("选择结束时间");
      selectedTime = binding.getEndTime();
    }
    startTime.setTimeInMillis(selectedTime.getTimeInMillis());
    // For example, a chosen time of 15 March 10:20 makes the picker range begin at 15 February
    // 10:20.
    startTime.add(Calendar.MONTH,-1);
    // This copy is the only Calendar the listener changes. The bound start or end time is replaced
    // only in the confirm handler.
    final Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(selectedTime.getTimeInMillis());

    datePicker.setStartDate(
      startTime.get(Calendar.YEAR),
      startTime.get(Calendar.MONTH),
      startTime.get(Calendar.DAY_OF_MONTH),
      startTime.get(Calendar.HOUR_OF_DAY),
      calendar.get(Calendar.MINUTE),
        60,
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH),
      calendar.get(Calendar.HOUR_OF_DAY),
      calendar.get(Calendar.MINUTE)
    );
    tvDate.setText(UIActiveDetail.formatSelectDate(calendar));
    datePicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
      @Override
      public void onDateChange(DatePicker view, int year, int month, int dayOfMonth, int hour, int minute) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        tvDate.setText(UIActiveDetail.formatSelectDate(calendar));
      }
    });

    contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popup.dismiss();
      }
    });

    contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popup.dismiss();
        if (isStartTime) {
          // The binding now holds this same Calendar object, and a later selectDate copies from it
          // afresh.
          binding.setStartTime(calendar);
        } else {
          binding.setEndTime(calendar);
        }
      }
    });
  }

  public void selectEndTime(View v) {
    if (binding.getActive() == null) {
      return;
    }
    selectDate(false);
  }

  public void selectMember(View v) {
    if (binding.getActive() == null) {
      return;
    }
    // Request code 2 makes onActivityResult take the returned "ids" as the new member list.
    VPSelectMemberActivity.startMe(this, mActId, binding.getMemberList() ,2);
  }

  public void selectStartTime(View v) {
    if (binding.getActive() == null) {
      return;
    }
    selectDate(true);
  }

  @Override
  protected void setMyContentView() {
    // The binding is assigned here, and setupLayout and every click handler read it.
    binding = DataBindingUtil.setContentView(this, contentLayoutId());
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    mActId = getIntent().getStringExtra("actId");
    // Team-manager mode decides whether members are required in clickNext and whether they are
    // passed to the sign screen.
    mFormTeamManager = getIntent().getBooleanExtra("ftm",false);
    binding.setIsTeam(mFormTeamManager);
    loadDetail();
    // Sets the default result only on a fresh start, not when restoring from saved state. The
    // details are reloaded in both cases.
    if (savedInstanceState == null) {
      setResult(RESULT_CANCELED);
    }
  }
}

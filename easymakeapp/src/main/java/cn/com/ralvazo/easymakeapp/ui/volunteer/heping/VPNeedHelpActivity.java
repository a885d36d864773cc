/*
 * Collects a volunteer help request through a data-bound form and publishes it through
 * EMVolunteerPeace.publishDemand. Each click handler opens a popup, menu or selection dialog and,
 * on confirm, writes the chosen age range, sex, district pair, start time or duration into the
 * binding. clickSubmit reads those binding values back together with the text fields and checks
 * them in a fixed order. Department lists are loaded lazily and cached per parent id. Duration
 * options are built once and reused. The two selection dialogs are created on first use and kept
 * for the life of the activity.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpNeedHelpBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.BottomPopup;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogCancelCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.PublishDemandRequest;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.wheelloop.DatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VPNeedHelpActivity extends BaseActivity {
    /**
     * Step between duration options, in milliseconds: 30 × 60 × 1000 = 1,800,000, which is thirty
     * minutes.
     */
    static final long DURATION_STEP = 30 * 60 * 1000;

    /**
     * Holds the whole form state. Its getters for age, sex, start time, duration and districts
     * stay null until the user confirms a choice, and clickSubmit relies on those nulls to spot
     * missing fields.
     */
    ActivityVpNeedHelpBinding binding;
    /** map: <deptId, DeptValue list> */
    Map<String, List<UISingleSelectionKeyValueBean>> deptValueListMap = new HashMap<>();

    /**
     * Created on first click and then reused, so the levels it has already browsed and the
     * listener's cache survive between openings.
     */
    KeyValueMultiLevelDialog deptDialog;
    KeyValueMultiLevelDialog durationDialog;

    /**
     * Built by the first duration load and served as-is on every later load.
     */
    List<UISingleSelectionKeyValueBean> durationList;


    @Override protected int contentLayoutId() {
        return R.layout.activity_vp_need_help;
    }

    @Override protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    /**
     * Nothing to prepare here, because every form value starts unset in the binding and is filled
     * by the click handlers.
     */
    @Override protected void setupLayout(Bundle savedInstanceState) {

    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * 点击年龄段
     */
    public void clickAge(View view) {
        // Hides the keyboard so the bottom popup isn't covered by an open soft input.
        ViewKits.hideSoftInput(this);

        View contentView = View.inflate(this, R.layout.vp_dialog_select_age, null);
        final BottomPopup popup = new BottomPopup(this);
        popup.setContentView(contentView);
        popup.show();

        final EditText etMin = (EditText) contentView.findViewById(R.id.et_min);
        final EditText etMax = (EditText) contentView.findViewById(R.id.et_max);
        final CheckBox cb = (CheckBox) contentView.findViewById(R.id.cb);

        // Prefills the popup from the current value. With no limit, only the checkbox is ticked
        // and the text fields stay empty.
        Age ageRange = binding.getAge();
        if (ageRange != null) {
            if (ageRange.noLimit.get()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
                etMin.setText(String.valueOf(ageRange.minAge.get()));
                etMax.setText(String.valueOf(ageRange.maxAge.get()));
            }
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the binding again at confirm time rather than reusing ageRange, so it also
                // handles the case where no Age exists yet.
                Age age = binding.getAge();

                // "No limit" stores 0/0, and clickSubmit then sends age(0, 0) rather than leaving
                // age out.
                if (cb.isChecked()) {
                    if (age == null) {
                        age = new Age();
                        binding.setAge(age);
                    }
                    age.noLimit.set(true);
                    age.minAge.set(0);
                    age.maxAge.set(0);
                } else {
                    String sMin = etMin.getText().toString().trim();
                    String sMax = etMax.getText().toString().trim();

                    int min, max;
                    // Integer.valueOf throws NumberFormatException on empty or non-numeric text,
                    // so a blank field ends up here and shows a toast.
                    try {
                        min = Integer.valueOf(sMin);
                    } catch (NumberFormatException e) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入最小年龄");
                        return;
                    }
                    try {
                        max = Integer.valueOf(sMax);
                    } catch (NumberFormatException e) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入最大年龄");
                        return;
                    }

                    // The checks run in order and the first failure wins. For example, min=0 gets
                    // the non-zero message, min=5 gets the 10–99 message, and min=30 with max=20
                    // gets the invalid-range message.
                    if (min <= 0 || max <= 0) {
                        // 只可以为大于0的整数
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入非0正整数");
                        return;
                    }
                    if (min < 10 || min > 99 || max < 10 || max > 99) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入10-99");
                        return;
                    }
                    if (max < min) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("年龄段不合法");
                        return;
                    }

                    // The Age object is created only once input is valid, so cancelling or failing
                    // validation leaves the binding's age null.
                    if (age == null) {
                        age = new Age();
                        binding.setAge(age);
                    }
                    age.maxAge.set(max);
                    age.minAge.set(min);
                    age.noLimit.set(false);
                }

                popup.dismiss();
            }
        });
    }

    /**
     * 点击性别
     */
    public void clickGender(View view) {
        ViewKits.hideSoftInput(this);

        // The first menu item sets sex 1, the second sets 2 and the third ("no limit") sets 0.
        // Dismissing the menu leaves the previous value unchanged.
        DialogKits.get(this).showMenu(null,
                new MenuItem("男", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        binding.setSex(1);
                    }
                }),
                new MenuItem("女", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        binding.setSex(2);
                    }
                }),
                new MenuItem("不限", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        binding.setSex(0);
                    }
                }))
                .setCancelCallback(new IDialogCancelCallback() {
                    @Override public void onCancel(IDialog dialog) {
                        // do nothing
                    }
                });
    }

    public void clickDept(View view) {
        ViewKits.hideSoftInput(this);

        // The listener is attached only when the dialog is created. A dialog that is already
        // showing is not shown a second time.
        if (deptDialog == null) {
            deptDialog = new KeyValueMultiLevelDialog(this, "求助所属地");
            deptDialog.setMaxLevel(2);
            deptDialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> values) {
                    // 选中了 two levels
                    if (values.size() < 2) {
                        return;
                    }

                    // The first level is stored as jie and the second as qu, and clickSubmit sends
                    // only qu's id. The casts rely on onLoadData filling every level with
                    // DeptValue items.
                    VPDept jie = ((DeptValue) values.get(0)).dept;
                    VPDept qu = ((DeptValue) values.get(1)).dept;
                    binding.setJie(jie);
                    binding.setQu(qu);
                }

                // The dialog asks for each level by parent id. A null deptId means the top level
                // and falls back to a fixed default id, which is also used as the cache key.
                @Override public void onLoadData(final String deptId, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    // 加载, type 都是传 1
                    final String key = deptId != null ? deptId : "1001000000000000";
                    // A cache hit returns synchronously, so going back to a level already visited
                    // makes no network call.
                    if (deptValueListMap.containsKey(key)) {
                        callback.callback(deptValueListMap.get(key));
                    } else {
                        // 没缓存
                        EMVolunteerPeace.loadDeptList(deptId != null ? deptId : "1001000000000000", "1",
                                createCallback(new Callback<List<VPDept>>() {
                                    // Results are dropped when the dialog passes no callback. A
                                    // null result is cached as an empty list.
                                    @Override public void onComplete(List<VPDept> result, IError error) {
                                        if (callback != null) {
                                            if (error == null) {
                                                List<UISingleSelectionKeyValueBean> list = new ArrayList<>();
                                                if (result != null) {
                                                    for (VPDept dept : result) {
                                                        list.add(new DeptValue(dept));
                                                    }
                                                }
                                                // The list is cached only on success.
                                                deptValueListMap.put(key, list);
                                                callback.callback(list);
                                            } else {
                                                // On error nothing is cached, so the next request
                                                // for the same key goes to the network again.
                                                callback.error(error);
                                            }
                                        }
                                    }
                                }));
                    }
                }
            });
        } else if (deptDialog.isShowing()) {
            // 正在显示就不用再显示了
            return;
        }

        // Reached on first creation or when the kept dialog is hidden.
        deptDialog.show();
    }

    public void clickStartTime(View view) {
        ViewKits.hideSoftInput(this);
        // 选择求助开始时间

        View rootView = View.inflate(this, R.layout.layout_vol_select_date, null);

        // A new popup and a new Calendar are built on every click, so changes made in a cancelled
        // popup never reach the binding.
        final BottomPopup popup = new BottomPopup(this);
        popup.setContentView(rootView);
        popup.show();

        final TextView tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        DatePicker datePicker = (DatePicker) rootView.findViewById(R.id.datepicker);

        // 当前时间
        Calendar now = Calendar.getInstance();

        // 默认为当前时间 + 30分钟
        final Calendar cal = Calendar.getInstance();
        // A confirmed start time is reused. Otherwise the default is now + 30 minutes, for example
        // 14:10 becomes 14:40.
        Calendar startTime = binding.getStartTime();
        if (startTime != null) {
            cal.setTimeInMillis(startTime.getTimeInMillis());
        } else {
            cal.setTimeInMillis(now.getTimeInMillis());
            cal.add(Calendar.MINUTE, 30);
        }
        tvDate.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(cal.getTime()));

        // min time
        final int startYear = now.get(Calendar.YEAR);
        // The earliest time the picker allows is the current moment, captured when the popup
        // opens.
        final int startMonth = now.get(Calendar.MONTH);
        final int startDay = now.get(Calendar.DAY_OF_MONTH);
        final int startHour = now.get(Calendar.HOUR_OF_DAY);
        final int startMin = now.get(Calendar.MINUTE);
        // Passed to the picker as the forward range, counted from the start date.
        final int maxRollDay = 100;

        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        // The first five values set the picker's lower bound and the last five preselect cal.
        datePicker.setStartDate(startYear, startMonth, startDay, startHour, startMin,
                maxRollDay, year, month, day, hour, minute);
        // Replaces the text set earlier, so both the initial display and later changes use
        // UIActiveDetail.formatSelectDate.
        tvDate.setText(UIActiveDetail.formatSelectDate(cal));

        datePicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
            @Override public void onDateChange(DatePicker datePicker, int newYear, int newMonth, int newDay, int newHour, int newMinute) {
                // Each wheel change writes into cal straight away, and cal is only stored in the
                // binding on confirm.
                cal.set(Calendar.YEAR, newYear);
                cal.set(Calendar.MONTH, newMonth);
                cal.set(Calendar.DAY_OF_MONTH, newDay);
                cal.set(Calendar.HOUR_OF_DAY, newHour);
                cal.set(Calendar.MINUTE, newMinute);
                tvDate.setText(UIActiveDetail.formatSelectDate(cal));
            }
        });

        // click events
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Stores this popup's own cal, which no other popup touches afterwards.
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popup.dismiss();
                binding.setStartTime(cal);
            }
        });
    }

    public void clickDuration(View view) {
        ViewKits.hideSoftInput(this);

        // The same create-once and skip-if-showing pattern as the department dialog, with a single
        // level.
        if (durationDialog == null) {
            durationDialog = new KeyValueMultiLevelDialog(this, "求助时长");
            durationDialog.setMaxLevel(1);
            durationDialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> values) {
                    if (values.isEmpty()) {
                        return;
                    }

                    // The option value is the millisecond count as a string, so it parses straight
                    // back to a long.
                    long duration = Long.valueOf(values.get(0).getValue());
                    binding.setDuration(duration);
                }

                @Override public void onLoadData(String deptId, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    // 1-12
                    if (durationList != null) {
                        callback.callback(durationList);
                    } else if (callback != null) {
                        List<UISingleSelectionKeyValueBean> values = new ArrayList<>();
                        // Builds 12 options from 1 × 1,800,000 ms (30 minutes) to 12 × 1,800,000 =
                        // 21,600,000 ms (6 hours), each labelled by VolunteerKits.formatDuration.
                        for (int i = 0; i < 12; i++) {
                            long duration = DURATION_STEP * (i + 1);
                            values.add(new UISingleSelectionKeyValueBean(VolunteerKits.formatDuration(duration), String.valueOf(duration)));
                        }
                        // Cached before the callback is called, so even a load that runs again
                        // reuses the same instances.
                        durationList = values;

                        callback.callback(values);
                    }
                }
            });
        } else if (durationDialog.isShowing()) {
            return;
        }

        durationDialog.show();
    }

    public void clickSubmit(View view) {
        // Phone, title and address are trimmed. The description keeps its surrounding whitespace.
        String phone = binding.etPhone.getText().toString().trim();
        String title = binding.etTitle.getText().toString().trim();
        String address = binding.etAddress.getText().toString().trim();
        String des = binding.etDes.getText().toString();

        // checks start ----------------------------------------------------------
        if (!CommonKits.checkPhone(phone)) {
            // Validation stops at the first failing check, in this order: phone, title, address,
            // description, start time, duration, district. Age and sex are optional.
            DialogKits.get(this).showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            DialogKits.get(this).showToast("请填写求助标题");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            DialogKits.get(this).showToast("请填写求助地点");
            return;
        }
        if (TextUtils.isEmpty(des)) {
            DialogKits.get(this).showToast("请填写求助描述");
            return;
        }
        if (binding.getStartTime() == null) {
            DialogKits.get(this).showToast("请选择求助开始");
            return;
        }
        if (binding.getDuration() == null) {
            DialogKits.get(this).showToast("请选择求助时长");
            return;
        }
        if (binding.getQu() == null) {
            DialogKits.get(this).showToast("请选择求助所属地");
            return;
        }
        // No toast is shown here when the network check fails, so the user sees only whatever
        // checkNetWork shows itself.
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        // checks end ----------------------------------------------------------

        // 禁用按钮
        binding.tvSubmit.setEnabled(false);

        // The submit button is disabled before the request so repeated taps can't send duplicates.
        // It is re-enabled only on failure.
        ViewKits.hideSoftInput(this);

        // submit
        PublishDemandRequest.Builder builder = new PublishDemandRequest.Builder();

        // The district sent is the second-level (qu) department id. The start time is sent as
        // epoch milliseconds.
        builder.phone(phone)
                .title(title)
                .address(address)
                .des(des)
                .dept(binding.getQu().getDeptId())
                .startTime(binding.getStartTime().getTimeInMillis())
                .duration(binding.getDuration());

        // Age is added only once the age popup has been confirmed. Sex is added only once it has
        // been chosen.
        Age age = binding.getAge();
        if (age != null) {
            builder.age(age.minAge.get(), age.maxAge.get());
        }
        if (binding.getSex() != null) {
            builder.sex(binding.getSex());
        }

        // 接口
        DialogKits.get(this).showProgressDialog(null);
        // The progress dialog opened just above is dismissed first in every outcome.
        EMVolunteerPeace.publishDemand(builder, createCallback(new Callback<Void>() {
            @Override public void onComplete(Void v, IError error) {
                DialogKits.get(VPNeedHelpActivity.this).dismissProgress();

                // On success the activity closes, so the disabled button is never re-enabled.
                if (error == null) {
                    // 成功
                    DialogKits.get(VPNeedHelpActivity.this).showToast("提交成功");
                    finish();
                } else {
                    // 失败
                    binding.tvSubmit.setEnabled(true);
                    ErrorKits.showResultError(VPNeedHelpActivity.this, error, "操作失败，请稍后重试");
                }
            }
        }));
    }

    /**
     * Wraps a department so the selection dialog shows its name and uses its id as the key, while
     * keeping the full VPDept for onKeyValueSelected.
     */
    class DeptValue extends UISingleSelectionKeyValueBean {
        VPDept dept;

        public DeptValue(VPDept dept) {
            super(dept.getName(), dept.getDeptId());
            this.dept = dept;
        }
    }

    /**
     * Observable holder the layout can watch. When noLimit is true, minAge and maxAge are both 0.
     * Otherwise both lie in 10–99 with min ≤ max, as enforced by clickAge.
     */
    public static class Age {
        public ObservableInt minAge = new ObservableInt();
        public ObservableInt maxAge = new ObservableInt();
        public ObservableBoolean noLimit = new ObservableBoolean();
    }
}

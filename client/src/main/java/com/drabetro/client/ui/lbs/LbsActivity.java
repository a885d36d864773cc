/*
 * Shows a server-supplied list of regions the user can pick from, and highlights the entry that
 * matches the device's current location. initData reads the uid and registers a permission
 * launcher. afterInitView wires the views and calls getLbsList, which flattens the grouped
 * response into the shared field list. It then renders a display copy through initDataS and tries
 * to match the location code or prompts for permission or GPS. Picking the matched row finishes
 * with result code 100 carrying geo_code and list_id. Searching filters list by the keyword cached
 * in afterTextChanged, and clearing the search restores the full list.
 */
package com.drabetro.client.ui.lbs;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.databinding.LbsActivityXmlBinding;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.Helper.LocationHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.widget.indexlib.suspension.SuspensionDecoration;
import com.drabetro.common.GpsUtil;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.keyboard.KeyboardUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own permission, editor-action and text-change callback, so the search field and
 * EasyPermissions report straight back to this activity.
 */
public class LbsActivity extends BaseActivity<LbsActivityXmlBinding> implements EasyPermissions.PermissionCallbacks, TextView.OnEditorActionListener, TextWatcher {
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private CityAdapter mAdapter;
    /**
     * Display list handed to the adapter, the suspension decoration and the index bar; initDataS
     * replaces it with a fresh list each time.
     */
    private List<CityBean> mDatas;
    private String uid;
    /**
     * Full list parsed from the last successful fetch; search filters from it and the clear button
     * re-renders it, so it is never overwritten by search results.
     */
    private List<CityBean> list;
    /**
     * Refreshed on every text change; search reads it rather than the field.
     */
    private String keyword;
    private ActivityResultLauncher<String> launcher;


    @Override
    protected void initData() {
        // Appended to the request path in getLbsList.
        uid = getIntent().getStringExtra("uid");
        // On denial the toast is posted 500 ms later on the main looper rather than shown at once.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGrant -> {
            if (isGrant) {
                LocationHelper.getInstance().startLocation();
            } else {
                new Handler(getMainLooper()).postDelayed(() -> {
                    CustomToastUtils.show(activity, R.string.location_deny);
                }, 500);
            }
        });
    }

    @Override
    protected void afterInitView() {
        // Default action of the location row; matchingLocationCode and the branches in getLbsList
        // later replace this listener.
        viewBinding.rlLayout.setOnClickListener(v -> {
            requestPermissions();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        ViewUtils.setBackground(activity, viewBinding.rlSearch, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 16, 0);
        // Besides clearing the text, this re-renders the full list only once it has been loaded;
        // before any data arrives it just clears the field.
        viewBinding.tvSearchClean.setOnClickListener(v -> {
            viewBinding.etSearch.setText("");
            if (list == null || list.size() == 0) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            initDataS(list);
            ClickTracker.trackViewOnClick(v);
        });

        //初始化RecyclerView
        mManager = new LinearLayoutManager(this);
        viewBinding.rv.setLayoutManager(mManager);
        // The adapter and the decoration are built before any data exists, so initDataS must push
        // each new list into both.
        mAdapter = new CityAdapter(this, mDatas);
        viewBinding.rv.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(this, mDatas);
        viewBinding.rv.addItemDecoration(mDecoration);
        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the linear layout.
        viewBinding.rv.addItemDecoration(new DividerItemDecoration(this, 1));
        // The first fetch drives both the list rendering and the location matching.
        getLbsList(uid);
    }

    /*
     * 按地区代码匹配当前位置：先精确匹配，再按市级代码，最后按省级代码
     * @param locationCode 所在地区代码
     *
     * */
    private void matchingLocationCode(String locationCode) {
        // Tries three levels in order, exact code, then city prefix, then province prefix, and the
        // first match at the earliest level wins. Example: "330106" gives privinceCode "330000"
        // and cityCode "330100". A non-empty code needs at least four characters for the
        // substrings.
        String cityCode = "";
        String privinceCode = "";
        if (!StringUtils.isEmpty(locationCode)) {
            privinceCode = locationCode.substring(0, 2) + "0000";
        }
        if (!StringUtils.isEmpty(locationCode)) {
            cityCode = locationCode.substring(0, 4) + "00";
        }
        // Relies on list being loaded, since it is only called from the fetch callback or a
        // location update after that.
        for (int i = 0; i < list.size(); i++) {
            String list_id = list.get(i).getList_id();
            if (StringUtils.isEqual(list.get(i).getGeo_code(), locationCode)) {
                viewBinding.rlLayout.setVisibility(View.VISIBLE);
                viewBinding.tvLocation.setText(list.get(i).getCity());
                viewBinding.tvContent.setText(getResources().getString(R.string.current_location));
                // Replaces any earlier row listener. In the exact case the result carries the
                // device's own code.
                viewBinding.rlLayout.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("geo_code", locationCode);
                    intent.putExtra("list_id", list_id);
                    setResult(100, intent);
                    finish();
                    ClickTracker.trackViewOnClick(view);
                });
                return;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            String list_id = list.get(i).getList_id();
            // cityCode is reassigned above and so is not effectively final; this local copy lets
            // the lambda capture it.
            String geo_code = cityCode;
            if (StringUtils.isEqual(list.get(i).getGeo_code(), cityCode)) {
                viewBinding.rlLayout.setVisibility(View.VISIBLE);
                viewBinding.tvLocation.setText(list.get(i).getCity());
                viewBinding.tvContent.setText(getResources().getString(R.string.current_location));
                viewBinding.rlLayout.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    // For a city-level match the result carries the city code, not the device's
                    // code.
                    intent.putExtra("geo_code", geo_code);
                    intent.putExtra("list_id", list_id);
                    setResult(100, intent);
                    finish();
                    ClickTracker.trackViewOnClick(view);
                });
                return;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            String list_id = list.get(i).getList_id();
            // Same capture reason as in the city pass, here for the province code.
            String geo_code = privinceCode;
            if (StringUtils.isEqual(list.get(i).getGeo_code(), privinceCode)) {
                viewBinding.rlLayout.setVisibility(View.VISIBLE);
                viewBinding.tvLocation.setText(list.get(i).getCity());
                viewBinding.tvContent.setText(getResources().getString(R.string.current_location));
                viewBinding.rlLayout.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("geo_code", geo_code);
                    intent.putExtra("list_id", list_id);
                    setResult(100, intent);
                    finish();
                    ClickTracker.trackViewOnClick(view);
                });
                return;
            }
        }
        // No level matched, so the row is hidden and the no-data text is shown.
        viewBinding.rlLayout.setVisibility(View.GONE);
        viewBinding.tvContent.setText(getResources().getString(R.string.current_location_no_data));
    }

    /*
     * 已有定位权限则直接定位，否则显示权限说明弹框并申请权限
     * */
    private void requestPermissions() {
        // Only fine location is checked and requested.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LocationHelper.getInstance().startLocation();
        } else {
            // The description dialog stays up while the system prompt shows;
            // onRequestPermissionsResult dismisses it.
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(R.string.txt_permission_location));
            // Request code 100 is passed on, but the callbacks below do not inspect it.
            EasyPermissions.requestPermissions(this, getString(R.string.file_read_location_permission), 100, perms);
        }
    }

    /*
     * 权限申请成功后的回调
     * */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限授予时，立即开启定位
        LocationHelper.getInstance().startLocation();
        // Refetches the list so that matching runs again with location now allowed.
        getLbsList(uid);
    }

    /*
     * 如果某权限被永久拒绝，弹框引导前往系统设置开启权限
     * */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing
        // here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle(R.string.file_read_location_permission)
                    .setRationale(getString(R.string.txt_permission_location))
                    .build()
                    .show();
        }
    }

    /*
     * 关闭权限说明弹框，并交由 EasyPermissions 处理申请结果
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The description dialog is dismissed before EasyPermissions dispatches to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionDescDialogUtils.getInstance().cancelPermissionDescDialog();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*
     * 从其他页面（如系统设置）返回时，再验证一次权限
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xjs", "mf+onActivityResult:--------------> ");
        //如果这个权限已经有了，就直接开始定位
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Reached on return from any started activity, including the settings screen.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            LocationHelper.getInstance().startLocation();
            // The no-argument Handler uses the current thread's looper; after one second the list
            // is refetched so matching uses whatever location is available by then.
            new Handler().postDelayed(() -> getLbsList(uid), 1000);

        }
    }

    /**
     * 获取lbs体系分类信息
     */
    private void getLbsList(String uid) {
        // Both callbacks receive the raw response string; parsing is done here.
        CloudBlobRequest.getInstance().getData("/peony/v3/lbs/" + uid, new Params(), String.class, new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    // Only code 0 is processed; any other code leaves the screen unchanged.
                    if (code == 0) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // Each group in data carries a key and an items array, and every item
                        // becomes a bean tagged with that key. Example: [{key A, items x,y}, {key
                        // B, items z}] yields x, y, z in that order.
                        list = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONArray items = array.getJSONObject(i).getJSONArray("items");
                            String key = array.getJSONObject(i).getString("key");
                            for (int j = 0; j < items.size(); j++) {
                                CityBean cityBean = CityBean.createCityBeanFromJson(key, items.getJSONObject(j));
                                list.add(cityBean);
                            }
                        }

                        // An empty result leaves the previous display untouched.
                        if (list.size() > 0) {
                            initDataS(list);
                            // A location code already held by LocationHelper is matched
                            // immediately.
                            if (!StringUtils.isEmpty(LocationHelper.getInstance().getLocationInfo().getAdCode())) {
                                matchingLocationCode(LocationHelper.getInstance().getLocationInfo().getAdCode());
                            } else {
                                if (EasyPermissions.hasPermissions(LbsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    // With permission and GPS both on, a positioning message is
                                    // shown and matching waits for the next location update.
                                    if (GpsUtil.isOPen(activity)) {
                                        Log.d("xjs", "llllllllllllllllll111111111111111111111: ");
                                        viewBinding.tvContent.setText(R.string.positioning_in_progress_please_wait);
                                        viewBinding.tvLocation.setText(R.string.positioning);
                                        LocationHelper.getInstance().startLocation();
                                        LocationHelper.getInstance().setOnLocationChangedListener(aMapLocation -> {
                                            String adCode = LocationHelper.getInstance().getLocationInfo().getAdCode();
                                            // An empty code from the update hides the row instead
                                            // of running the three-level match.
                                            if ("".equals(adCode)) {
                                                viewBinding.rlLayout.setVisibility(View.GONE);
                                                viewBinding.tvContent.setText(getResources().getString(R.string.current_location_no_data));
                                                return;
                                            }
                                            matchingLocationCode(adCode);
                                        });
                                    } else {
                                        // GPS is off, so the row now opens the GPS setting.
                                        Log.d("xjs", "llllllllllllllllll222222222222222222222: ");
                                        viewBinding.tvContent.setText(R.string.lbs_no_gps);
                                        viewBinding.tvLocation.setText(R.string.enable_gps);
                                        viewBinding.rlLayout.setVisibility(View.VISIBLE);
                                        viewBinding.rlLayout.setOnClickListener(view -> {
                                            GpsUtil.openGPS(activity);
                                            ClickTracker.trackViewOnClick(view);
                                        });
                                    }
                                } else {
                                    // Permission is missing, so the row now requests it.
                                    Log.d("xjs", "llllllllllllllllll3333333333333333333333333333333: ");
                                    viewBinding.tvContent.setText(R.string.lbs_no_press);
                                    viewBinding.tvLocation.setText(R.string.enable_positioning);
                                    viewBinding.rlLayout.setVisibility(View.VISIBLE);
                                    viewBinding.rlLayout.setOnClickListener(view -> {
                                        requestPermissions();
                                        ClickTracker.trackViewOnClick(view);
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is shown as a toast as given.
                CustomToastUtils.show(LbsActivity.this, msg);
            }
        });


    }


    /**
     * Copies each bean into a new object, so the display list shares no instances with list.
     */
    private void initDataS(List<CityBean> list) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CityBean cityBean = new CityBean();
            cityBean.setGeo_code(list.get(i).getGeo_code());
            cityBean.setList_id(list.get(i).getList_id());
            cityBean.setCity(list.get(i).getCity());
            cityBean.setKey(list.get(i).getKey());
            mDatas.add(cityBean);
        }
        // The index bar shows only from 15 entries up; 14 hides it and 15 shows it.
        if (mDatas.size() < 15) {
            viewBinding.indexBar.setVisibility(View.GONE);
        } else {
            viewBinding.indexBar.setVisibility(View.VISIBLE);
        }
        //使用indexBar
        viewBinding.indexBar.setmPressedShowTextView(viewBinding.tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(mDatas)//设置数据
                .invalidate();

        // The adapter and the decoration receive the same new list so that the headers stay
        // aligned with the rows.
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the search action with non-empty text and returns true to consume it;
        // anything else returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            if (!TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                KeyboardUtils.hideSoftInput(activity);
                search();
                return true;
            }
        }
        return false;
    }

    /**
     * Matching is a case-sensitive substring test on the city name. A search with no hits renders
     * an empty list rather than keeping the old one.
     */
    private void search() {
        if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        // This local list shadows the field; initDataS copies it into the field.
        List<CityBean> mDatas = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCity().contains(keyword)) {
                mDatas.add(list.get(i));
            }
        }
        initDataS(mDatas);
    }

    /**
     * Required by TextWatcher; only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Required by TextWatcher; only afterTextChanged is used.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Caches the text for search and shows the clear button only while there is text.
        keyword = viewBinding.etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            viewBinding.tvSearchClean.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvSearchClean.setVisibility(View.GONE);
        }
    }
}

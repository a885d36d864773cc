/*
 * Lists three permissions with their current state and sends a tap on any row to the system's
 * app-details settings screen. The rows are the PERMISSIONS strings themselves, and NAMES gives
 * each row its label by the same index, so both arrays must keep the same order and length. The
 * state is read again on every bind, and onResume redraws all rows so a change made in settings
 * shows on return.
 */
package com.drabetro.client.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityMyBookingBinding;
import com.drabetro.common.StatusBarHelper;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用权限设置: whether camera, location and storage are allowed; a tap opens the system's
 * settings of the app, where they are changed.
 */
public class PermissionSettingActivity extends BaseActivity<ActivityMyBookingBinding> {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] NAMES = {R.string.txt_permission_camera, R.string.txt_permission_location, R.string.txt_permission_storage};

    private final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.text_row_item) {
        @Override
        protected void convert(BaseViewHolder holder, String permission) {
            // The label index is the row's position, found by an equal string; it matches
            // PERMISSIONS because the list is that array in that order.
            holder.setText(R.id.tvTitle, getString(NAMES[getItemPosition(permission)]) + "  "
                    + getString(EasyPermissions.hasPermissions(activity, permission) ? R.string.permission_granted : R.string.permission_to_set));
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.permission_setting);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        // The list wraps PERMISSIONS as it is, so row i is PERMISSIONS[i].
        adapter.setList(Arrays.asList(PERMISSIONS));
        // Every row opens the same settings screen; the position is not used.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on each return, for example from the settings screen, so that
        // hasPermissions is asked again.
        adapter.notifyDataSetChanged();
    }
}

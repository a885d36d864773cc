/*
 * Shows the channel groups once and then moves on to the main screen. afterInitView finds the
 * enabled personalised navigation whose binding matches the current home navigation, and shows its
 * groups in a two-column grid. A pick arrives as ChannelGroupAddEvent; its ids are merged into the
 * stored selection for that server and binding. The pick and the skip button both end in
 * openMainActivity, which marks the server as done, opens MainActivity, forwards any pending
 * detail and finishes.
 */
package com.drabetro.client.ui.channelselect;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.databinding.ActivityChannelGroupSelectBinding;
import com.drabetro.client.event.ChannelGroupAddEvent;
import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.ui.menu.MenuChannelGroupAdapter;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First-run picker of channel packages for the personalised home navigation. A chosen package's
 * channels join the selected channel list of that navigation; either way the choice is marked done
 * for the current server and the main screen opens.
 */
public class ChannelGroupSelectActivity extends BaseActivity<ActivityChannelGroupSelectBinding> {
    /**
     * Binding of the matched navigation, set in afterInitView and part of the stored key; stays
     * null when no navigation matches.
     */
    private String binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelGroupAddEvent event) {
        // Server domain, binding and a fixed suffix together give each server and navigation its
        // own selection.
        String key = SwitchServerUtils.getLocalDomain(activity) + binding + "selectedChannelList";
        ArrayList<String> selected = SharedPreferencesHelper.getInstance(activity).getArrayListStringValue(key);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Ids already stored are skipped, so stored [a, b] plus event [b, c] becomes [a, b, c].
        for (String id : event.list) {
            if (!selected.contains(id)) {
                selected.add(id);
            }
        }
        SharedPreferencesHelper.getInstance(activity).saveKey(key, selected);
        // A pick ends the choice just as skipping does.
        openMainActivity();
    }

    @Override
    protected void initData() {
        // Lets ChannelGroupAddEvent reach this screen until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInitView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        ArrayList<MenuListEntity.PersonaliseNav.PersonaLise> groups = new ArrayList<>();
        String currentBinding = AppData.getHomeNavigationBinding(activity);
        List<MenuListEntity.PersonaliseNav> navList = AppData.getAppPersonaliseNav(activity);
        for (int i = 0; navList != null && i < navList.size(); i++) {
            // Only the first enabled navigation that matches is used; without a match the grid
            // stays empty.
            if (navList.get(i).isEnablePersonalise() && StringUtils.isEqual(navList.get(i).getBinding(), currentBinding)) {
                binding = navList.get(i).getBinding();
                groups.addAll(navList.get(i).getPersonaLise());
                break;
            }
        }
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        viewBinding.recyclerView.setAdapter(new MenuChannelGroupAdapter(activity, groups));
        viewBinding.tvSkip.setOnClickListener(v -> {
            openMainActivity();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void openMainActivity() {
        // This flag is keyed by the server domain alone, which marks the choice as done per
        // server.
        SharedPreferencesHelper.getInstance(activity).saveKey(SwitchServerUtils.getLocalDomain(activity), true);
        AnimationUtil.setActivityAnimation(activity, new Intent(activity, MainActivity.class), 0);
        // A detail passed in the intent opens on top of the main screen, and the stored
        // detailParams value is then cleared.
        DetailParams detailParams = (DetailParams) getIntent().getSerializableExtra("detailParams");
        if (detailParams != null) {
            ActivityUtils.startDetailActivity(activity, new Intent(), detailParams);
            SharedPreferencesHelper.getInstance(activity).saveKey("detailParams", "");
        }
        // Finishing removes the picker from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

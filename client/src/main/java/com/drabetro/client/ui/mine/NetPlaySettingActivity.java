/*
 * Lets the user pick when auto-play runs, once for lists (three choices) and once for detail pages
 * (two choices), saving each pick in SharedPreferences under "list_autoplay_setting" and
 * "detail_autoplay_setting". initData maps each choice key to its check-mark image and reads the
 * saved picks, falling back to ONLY_WIFI. afterInitView relies on those maps to show the saved
 * marks and wire the option rows, so initData has to run first. onClick saves the tapped choice
 * and switches the marks in place without reloading.
 */
package com.drabetro.client.ui.mine;

import android.view.View;
import android.widget.ImageView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityNetPlaySettingBinding;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.HashMap;

public class NetPlaySettingActivity extends BaseActivity<ActivityNetPlaySettingBinding> implements View.OnClickListener {
/**
 * Maps every list choice key to its check mark; all three constants are put here in initData.
 */
private HashMap<String,ImageView> mViewList;
/**
 * Detail check marks; only WIFI_AND_NET and ONLY_WIFI are mapped, matching the two detail rows
 * that get click listeners.
 */
private HashMap<String,ImageView> mViewList2;
public static final String WIFI_AND_NET ="WIFI_AND_NET";
public static final String CLOSE_OPEN_PLAY ="CLOSE_OPEN_PLAY";
public static final String ONLY_WIFI ="ONLY_WIFI";
/**
 * Read once at start-up; onClick never reassigns it, so it keeps naming the mark that was shown
 * first.
 */
private String selectListPlaySetting;
private String selectDetailPlaySetting;

@Override
protected void initData() {
        mViewList = new HashMap<>();
        mViewList.put(WIFI_AND_NET,viewBinding.listWifiNetOpenMark);
        mViewList.put(ONLY_WIFI,viewBinding.listOnlyWifiOpenMark);
        mViewList.put(CLOSE_OPEN_PLAY,viewBinding.listCloseAutoOpenMark);
    selectListPlaySetting= SharedPreferencesHelper.getInstance(activity).getKeyStringValue("list_autoplay_setting",ONLY_WIFI);

        mViewList2 = new HashMap<>();
        mViewList2.put(WIFI_AND_NET,viewBinding.detailWifiNetOpenMark);
        mViewList2.put(ONLY_WIFI,viewBinding.detailOnlyWifiOpenMark);
    selectDetailPlaySetting= SharedPreferencesHelper.getInstance(activity).getKeyStringValue("detail_autoplay_setting",ONLY_WIFI);

    }

@Override
protected void afterInitView() {
    viewBinding.titleView.setTitle(R.string.net_play_settings);
    // In the Ug language the Wi-Fi-and-network label of both sections is replaced with the plain
    // text "Wi-Fi".
    if(LanguageUtils.isUg(activity)){
        viewBinding.listWifiNetOpenTip.setText("Wi-Fi");
        viewBinding.detailWifiNetOpenTip.setText("Wi-Fi");
    }

    // The saved string is used directly as a map key, so it is expected to be one of the constants
    // that onClick stores.
    mViewList.get(selectListPlaySetting).setVisibility(View.VISIBLE);
    viewBinding.listWifiNetOpen.setOnClickListener(this);
    viewBinding.listOnlyWifiOpen.setOnClickListener(this);
    viewBinding.listCloseAutoOpen.setOnClickListener(this);
    mViewList2.get(selectDetailPlaySetting).setVisibility(View.VISIBLE);
     viewBinding.detailWifiNetOpen.setOnClickListener(this);
     viewBinding.detailOnlyWifiOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.listWifiNetOpen:
                // Hides the start-up mark, and the explicit GONE calls below hide any mark from an
                // earlier tap, because selectListPlaySetting is never updated: start on ONLY_WIFI,
                // tap Wi-Fi-and-net, then tap close, and the close case hides ONLY_WIFI again and
                // hides WIFI_AND_NET through its own call.
                if(mViewList.get(selectListPlaySetting)!=null){
                    mViewList.get(selectListPlaySetting).setVisibility(View.GONE);
                }
                SharedPreferencesHelper.getInstance(activity).saveKey("list_autoplay_setting",WIFI_AND_NET);
                mViewList.get(WIFI_AND_NET).setVisibility(View.VISIBLE);
                mViewList.get(ONLY_WIFI).setVisibility(View.GONE);
                mViewList.get(CLOSE_OPEN_PLAY).setVisibility(View.GONE);
                break;
            case R.id.listOnlyWifiOpen:
                if(mViewList.get(selectListPlaySetting)!=null){
                    mViewList.get(selectListPlaySetting).setVisibility(View.GONE);
                }
                SharedPreferencesHelper.getInstance(activity).saveKey("list_autoplay_setting",ONLY_WIFI);
                mViewList.get(ONLY_WIFI).setVisibility(View.VISIBLE);
                mViewList.get(WIFI_AND_NET).setVisibility(View.GONE);
                mViewList.get(CLOSE_OPEN_PLAY).setVisibility(View.GONE);
                break;
            case R.id.listCloseAutoOpen:
                if(mViewList.get(selectListPlaySetting)!=null){
                    mViewList.get(selectListPlaySetting).setVisibility(View.GONE);
                }
                SharedPreferencesHelper.getInstance(activity).saveKey("list_autoplay_setting",CLOSE_OPEN_PLAY);
                mViewList.get(CLOSE_OPEN_PLAY).setVisibility(View.VISIBLE);
                mViewList.get(WIFI_AND_NET).setVisibility(View.GONE);
                mViewList.get(ONLY_WIFI).setVisibility(View.GONE);
                break;
            case R.id.detailWifiNetOpen:
                // Same pattern as the list cases, but with only two marks to switch.
                if(mViewList2.get(selectDetailPlaySetting)!=null){
                    mViewList2.get(selectDetailPlaySetting).setVisibility(View.GONE);
                }
                SharedPreferencesHelper.getInstance(activity).saveKey("detail_autoplay_setting",WIFI_AND_NET);
                mViewList2.get(WIFI_AND_NET).setVisibility(View.VISIBLE);
                mViewList2.get(ONLY_WIFI).setVisibility(View.GONE);
                break;
            case R.id.detailOnlyWifiOpen:
                if(mViewList2.get(selectDetailPlaySetting)!=null){
                    mViewList2.get(selectDetailPlaySetting).setVisibility(View.GONE);
                }
                SharedPreferencesHelper.getInstance(activity).saveKey("detail_autoplay_setting",ONLY_WIFI);
                mViewList2.get(ONLY_WIFI).setVisibility(View.VISIBLE);
                mViewList2.get(WIFI_AND_NET).setVisibility(View.GONE);
                break;
        }
        // Runs after every click, including ids that match no case.
        ClickTracker.trackViewOnClick(v);
    }
}

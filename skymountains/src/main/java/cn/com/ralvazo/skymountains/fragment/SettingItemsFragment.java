/*
 * Builds the settings screen: rows open their own settings activities, the cache label triggers
 * cache cleaning, and the WiFi image switch is set up by UserSettingActivity. initViews binds the
 * rows and fills the cache-size label once. onResume refreshes the text-size label each time the
 * screen resumes, so a size chosen in SettingTextSizeActivity shows on return. onClick dispatches
 * by view ID.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.tools.DataCleanManager;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.SettingTextSizeActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.UserSettingActivity;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.activity.PushSettingActivity;
import cn.com.ralvazo.skymountains.activity.TsGuanyuActivity;

public class SettingItemsFragment extends BaseFragment implements View.OnClickListener{
private RelativeLayout mRlTextSize, mRlPush, mRlWiFiLoadImg, mRlClearCache, mRlAbout;

    private TextView mTvTextSize;
    private TextView mTvCache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRlTextSize = (RelativeLayout) view.findViewById(R.id.rl_setting_text_size);
        mRlPush = (RelativeLayout) view.findViewById(R.id.rl_setting_push);
        mRlWiFiLoadImg = (RelativeLayout) view.findViewById(R.id.rl_setting_wifi_load_img);
        mRlClearCache = (RelativeLayout) view.findViewById(R.id.rl_setting_clear_cache);
        mRlAbout = (RelativeLayout) view.findViewById(R.id.rl_setting_about);
        mRlTextSize.setOnClickListener(this);
        mRlPush.setOnClickListener(this);
        mRlWiFiLoadImg.setOnClickListener(this);
        mRlClearCache.setOnClickListener(this);
        mRlAbout.setOnClickListener(this);

        view.findViewById(R.id.rl_setting_push).setOnClickListener(this);
        mTvTextSize = (TextView) view.findViewById(R.id.tv_text_size);
        // The switch image is handed to UserSettingActivity's helper for setup; this class's
        // onClick has no branch for it.
        UserSettingActivity.initSettingWiFiLoadImg(getActivity(),(ImageView) view.findViewById(R.id.iv_switch_wifi_load_img));
        mTvCache = (TextView) view.findViewById(R.id.tv_setting_clear_cache);
        mTvCache.setOnClickListener(this);
        // If the size can't be computed, the error is printed and the label keeps its layout text.
        try {
            mTvCache.setText(getString(R.string.text_cache, DataCleanManager.getCacheSize(getContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads "text_size" from the "sp_setting" preferences, showing "正常" when nothing is saved
        // yet.
        mTvTextSize.setText(SPUtils.getString(getActivity(), "sp_setting",
                "text_size", "正常"));
    }

    /*清理缓存*/
    public void clearCache() {
        // The progress is keyed "cleancache", and dismissProgress below must use the same key.
        showProgress("正在清理","cleancache");
        // All three clean calls run on the calling thread before the delay starts.
        DataCleanManager.cleanInternalCache(getActivity());
        DataCleanManager.cleanExternalCache(getActivity());
        DataCleanManager.cleanFiles(getActivity());
        // After one second the label is set to a fixed "0.0 KB" rather than recomputed, and the
        // progress closes; mMyHandler comes from BaseFragment.
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCache.setText(getString(R.string.text_cache, "0.0 KB"));
                dismissProgress("cleancache");
            }
        },1000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cache cleaning is bound to the tv_setting_clear_cache label's ID, not to the clear-cache
        // row's ID.
        if (id == R.id.rl_setting_text_size) {
            SettingTextSizeActivity.startActivity(getActivity());
        }
        else if (id == R.id.tv_setting_clear_cache) {
            clearCache();
        } else if (R.id.rl_setting_push == id){
            startActivity(new Intent(getContext(), PushSettingActivity.class));
        }else if (R.id.rl_setting_about == id){
            startActivity(new Intent(getContext(), TsGuanyuActivity.class));
        }
    }
}

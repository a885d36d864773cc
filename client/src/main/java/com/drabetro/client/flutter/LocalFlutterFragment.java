package com.drabetro.client.flutter;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentLocalFlutterBinding;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Tab hosting a Flutter module (circle, report, ask politics, legal aid). The module talks to the
 * app over the method channel named by the "channelName" argument.
 */
public class LocalFlutterFragment extends BaseFragment<FragmentLocalFlutterBinding> {
    private FlutterPluginJump pluginJump;
    private FlutterEngine flutterEngine;
    private String title;

    @Override
    protected void initData() {
        title = getArguments().getString("title");
        pluginJump = new FlutterPluginJump(activity, getChildFragmentManager(), FlutterPluginJump.PAGE_TYPE_FRAGMENT, getArguments().getString("channelName"));
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        flutterEngine = new FlutterEngine(activity);
        pluginJump.registerWith(flutterEngine);
    }

    @Override
    public void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        viewBinding.tvTitle.setText(title);
    }

    @Override
    protected void afterInitView() {
    }

    // MainActivity resumes a new tab before its transaction commits, so the channel may not exist yet.
    @Override
    public void onTabResumeFragment() {
        if (pluginJump != null) {
            pluginJump.invoke(FlutterPluginJump.METHOD_ON_RESUMED, "");
        }
    }

    @Override
    public void onTabPauseFragment() {
        if (pluginJump != null) {
            pluginJump.invoke(FlutterPluginJump.METHOD_ON_PAUSED, "");
        }
    }
}

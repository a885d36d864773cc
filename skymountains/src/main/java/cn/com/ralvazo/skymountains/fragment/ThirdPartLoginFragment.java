/*
 * Builds a grid of third-party login icons and turns a successful authorization into a login
 * request. Each icon click clears the platform's stored account, sets a ShareSDK listener and asks
 * for the user's info, which starts authorization. The listener's callbacks are posted to
 * mMyHandler, where the progress shown for that platform is dismissed and, on success,
 * sendThirdPart builds a ThirdPartLoginRequest from the platform's exported data.
 * onThirdPartLoginRequest then ends the host activity with RESULT_OK.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.request.user.ThirdPartLoginRequest;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;
import cn.com.ralvazo.jinyunechuang.tools.ShareUtils;
import cn.com.ralvazo.skymountains.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartLoginFragment extends BaseFragment {

    LinearLayout mThirdRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_thirdpart, container, false);
        mThirdRoot = (LinearLayout) view.findViewById(R.id.lilay_third_part_items);
        initThird();
        return view;
    }

    /**
     * Nickname and icon are read with optString, so a missing key gives an empty string and a
     * parse error leaves both empty; the raw JSON is sent as well, alongside the user id.
     */
    void sendThirdPart(Platform platform) {
        String json = platform.getDb().exportData();
        String type = "";
        String icon = "";
        String nickName = "";
        try {
            JSONObject object = new JSONObject(json);
            nickName = object.optString("nickname");
            icon = object.optString("icon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Maps the platform to the type code the request carries; any other platform sends an
        // empty type.
        if (TextUtils.equals(QQ.NAME, platform.getName())) {
            type = "qq";
        } else if (TextUtils.equals(Wechat.NAME, platform.getName())) {
            type = "weixin";
        } else if (TextUtils.equals(SinaWeibo.NAME, platform.getName())) {
            type = "weibo";
        }
        ThirdPartLoginRequest request = new ThirdPartLoginRequest(platform.getDb().getUserId(), nickName, type, icon, json);
        request(request, "登录中...");
    }

    /**
     * Rebuilds the icon rows from scratch on each call, using the platforms from
     * ShareUtils.getLoginPlatforms.
     */
    void initThird() {
        mThirdRoot.removeAllViews();
        List<ShareUtils.SharePlatform> sharePlatforms = ShareUtils.getLoginPlatforms(getContext());
        int len = sharePlatforms.size();
        LinearLayout layout = null;
        for (int i = 0; i < len; i++) {
            // four login icons per row
            if (i % 4 == 0) {
                // A new row starts at indices 0, 4, 8 and so on, so six platforms give a row of
                // four and a row of two; layout is never null when used, because index 0 always
                // creates a row.
                layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                mThirdRoot.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final ShareUtils.SharePlatform platform = sharePlatforms.get(i);
            LinearLayout relayout = new LinearLayout(getContext());
            relayout.setOrientation(LinearLayout.VERTICAL);
            relayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Weight 1 with full width gives every cell in a row an equal share of its width.
            layout.addView(relayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(getIcon(platform.platform.getName()));
            relayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress is keyed by platform name, so each callback dismisses the one
                    // shown for its own platform.
                    showProgress("正在获取授权...", platform.platform.getName());
                    platform.platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(final Platform authPlatform, final int i, final HashMap<String, Object> hashMap) {
                            LogUtils.e(LOG_TAG, authPlatform.getName() + " onComplete==>" + i);
                            // ShareSDK callbacks may run off the main thread, so the UI work and
                            // the request are posted to mMyHandler.
                            mMyHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress(platform.platform.getName());
                                    sendThirdPart(authPlatform);
                                }
                            });
                        }

                        @Override
                        public void onError(final Platform authPlatform, final int i, final Throwable throwable) {
                            LogUtils.e(LOG_TAG, authPlatform.getName() + " onError==>" + i);
                            throwable.printStackTrace();
                            mMyHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress(platform.platform.getName());
                                }
                            });
                        }

                        @Override
                        public void onCancel(final Platform authPlatform, final int i) {
                            LogUtils.e(LOG_TAG, authPlatform.getName() + " onCancel==>" + i);
                            mMyHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress(platform.platform.getName());
                                }
                            });
                        }
                    });
                    // Removing the stored account first makes each click go through authorization
                    // again instead of reusing a previous login.
                    platform.platform.removeAccount(true);
                    // The SSO flag is passed as true only for Sina Weibo and as false for the
                    // other platforms.
                    platform.platform.SSOSetting(TextUtils.equals(platform.platform.getName(), SinaWeibo.NAME));
                    // Requesting the user's own info with a null account starts authorization,
                    // which ends in one of the listener callbacks above.
                    platform.platform.showUser(null);
                }
            });
        }
    }

    /**
     * Unknown platform names fall back to the QQ icon.
     */
    int getIcon(String name) {
        int i;
        if (TextUtils.equals(QQ.NAME, name)) {
            i = R.drawable.icon_login_qq;
        } else if (TextUtils.equals(Wechat.NAME, name)) {
            i = R.drawable.icon_login_wx;
        } else if (TextUtils.equals(SinaWeibo.NAME, name)) {
            i = R.drawable.icon_login_wb;
        } else {
            i = R.drawable.icon_login_qq;
        }
        return i;
    }

    /**
     * The bean is not read; any result sets RESULT_OK on the host activity and finishes it, so the
     * activity that started it receives RESULT_OK.
     */
    public void onThirdPartLoginRequest(AutoRegisterBean bean) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

}

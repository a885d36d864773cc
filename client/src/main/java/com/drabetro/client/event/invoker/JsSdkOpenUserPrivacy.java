/*
 * Opens PrivacyActivity on the privacy policy, with its link from APPConfig and its title from the
 * privacy_label string; nothing is read from the page or sent back.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AnimationUtil;

public class JsSdkOpenUserPrivacy extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(context));
        // Started through AnimationUtil, the same way as the agreement handler.
        intent.putExtra("title", context.getString(R.string.privacy_label));
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }
}

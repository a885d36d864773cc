/*
 * Builds the image list from the page's urls array and opens ImagePreviewActivity at the current
 * image; nothing goes back to the page.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.ui.imagepreview.ImagePreviewActivity;
import com.drabetro.client.utils.AnimationUtil;

import java.util.ArrayList;

/**
 * Shows the page's images (urls), starting at current.
 */
public class jssdkImagePreviewEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        try {
            JSONObject json = JSONObject.parseObject(data);
            // Copied into an ArrayList because putStringArrayListExtra takes that type; a missing
            // urls key throws, and nothing opens.
            ArrayList<String> urls = new ArrayList<>(json.getJSONArray("urls").toJavaList(String.class));
            String current = json.getString("current");
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("current", current);
            // indexOf gives -1 when current is not in the list, and Math.max turns that into 0.
            // For example, urls [a, b, c] with current b gives 1, and with current d gives 0.
            intent.putExtra("position", Math.max(urls.indexOf(current), 0));
            AnimationUtil.setActivityAnimation(context, intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

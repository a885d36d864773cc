/*
 * Opens the image viewer for a page's gallery. data.imgs is a JSON array string of URLs, and
 * data.idx is the starting position handed to ViewImagesActivity.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.ViewImagesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class EnlargeImageCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);

        String uuid = json.getString("uuid");
        JSONObject jsonObject1 = new JSONObject();
        JSONObject data = json.getJSONObject("data");
        String imgsStr = data.getString("imgs");
        // The page is acknowledged before idx is read and imgs is parsed, so it gets the reply
        // even if parsing later throws.
        if(!TextUtils.isEmpty(imgsStr)){
            //数据有效时回调JS
            webViewCallJs("Interact.response",new ParamsString(uuid),new ParamsString("{}"));
        }
        int index = data.getInt("idx");
        JSONArray imgs = new JSONArray(imgsStr);
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < imgs.length(); i++) {
            imgUrls.add(imgs.getString(i));
        }
        ViewImagesActivity.startMe(webView.getContext(), imgUrls, index);
    }
}

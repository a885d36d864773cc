/*
 * Opens the image viewer for a page's image list. It reads imgs as a JSON array string and idx as
 * the starting position, acknowledges the request through Interact.response with an empty object,
 * and starts ViewImagesActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.ViewImagesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginEnlargeImageCommand extends OriginCommand {
    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        String uuid = command.getString("uuid");
        JSONObject data = new JSONObject();
        data = command.getJSONObject("data");

        String imgs = data.getString("imgs");

        // The acknowledgement is sent before idx and the array are parsed, so a malformed imgs or
        // a missing idx can still throw after the page was answered.
        if (!TextUtils.isEmpty(imgs)) {
            webViewCallJs("Interact.response", new ParamsString(uuid), new ParamsString("{}"));
        }

        int idx = data.getInt("idx");

        JSONArray jsonArray = new JSONArray(imgs);

        ArrayList<String> images = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            String image = jsonArray.getString(i);
            images.add(image);
        }

        // 打开查看图片界面
        ViewImagesActivity.startMe(webView.getContext(), images, idx);
    }
}

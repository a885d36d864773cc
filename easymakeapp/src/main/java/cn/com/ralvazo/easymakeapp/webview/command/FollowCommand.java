/*
 * Forwards a follow toggle to the delegate with the uuid, jyId and a flag that is true only when
 * data.action is exactly "unfollowed". A missing field throws before the delegate is reached.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class FollowCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);
        String uuid = json.getString("uuid");
        JSONObject data = json.getJSONObject("data");
        String jyId = data.getString("jyId");
        String action = data.getString("action");
        if (delegate != null) {
            delegate.attentionClick(uuid, jyId, TextUtils.equals("unfollowed", action));
        }
    }
}

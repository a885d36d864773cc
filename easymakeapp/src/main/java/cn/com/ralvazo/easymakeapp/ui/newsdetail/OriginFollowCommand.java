/*
 * Forwards a follow or unfollow request to the delegate with the uuid and jyId. The flag passed is
 * true only when action equals "unfollowed", and a missing uuid, data, jyId or action throws
 * JSONException.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginFollowCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        String uuid = command.getString("uuid");
        JSONObject data = command.getJSONObject("data");

        String jyId = data.getString("jyId");
        String resultAction = data.getString("action");

        if (null != delegate) {
            delegate.attentionClick(uuid, jyId, TextUtils.equals("unfollowed", resultAction));
        }
    }
}

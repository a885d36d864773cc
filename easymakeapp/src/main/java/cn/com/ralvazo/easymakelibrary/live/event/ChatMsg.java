/*
 * Parses one chat message from a JSON object into the shared sender fields plus a kind, content id
 * and count. It also builds an optional quoted message, recursively, from the nested "at" object.
 */
package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsg extends ChatBaseMsg{
    public static final String ROLE_KIND_ADMIN = "900";
    public static final String ROLE_KIND_COMMON = "100";
    public static final String ROLE_KIND_HOST = "110";

    String kind;
    String contentId;
    int count;
    ChatMsg at;

    public ChatMsg(JSONObject jsonObject){
        kind = jsonObject.optString("kind");
        contentId = jsonObject.optString("contentId");
        name = jsonObject.optString("name");
        icon = jsonObject.optString("icon");
        level = jsonObject.optString("level");
        roleKind = jsonObject.optString("roleKind");
        content = jsonObject.optString("content");
        count = jsonObject.optInt("count");
        try {
            // When "at" is missing, getJSONObject throws. The catch logs it and leaves at null, so
            // getAt returns null and the recursion stops there.
            at = new ChatMsg(jsonObject.getJSONObject("at"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatMsg getAt() {
        return at;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCount() {
        return count;
    }

    public String getKind() {
        return kind;
    }
}

/*
 * Builds a chat-style message from JSON, filling only the sender and content fields inherited from
 * ChatBaseMsg.
 */
package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONObject;

public class PickRedMsg extends ChatBaseMsg {

    public PickRedMsg(JSONObject jsonObject){
        // A null object returns early, leaving every field null instead of throwing.
        if(null==jsonObject){
            return;
        }
        name = jsonObject.optString("name");
        icon = jsonObject.optString("icon");
        level = jsonObject.optString("level");
        roleKind = jsonObject.optString("roleKind");
        content = jsonObject.optString("content");
    }

}

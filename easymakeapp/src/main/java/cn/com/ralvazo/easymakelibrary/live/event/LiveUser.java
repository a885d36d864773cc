/*
 * Reads a user's name, icon, level and role from a JSON object. optString yields an empty string
 * for absent keys, so the getters return that rather than null.
 */
package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONObject;

public class LiveUser {

    String name;
    String icon;
    String level;
    String role;

    public LiveUser(JSONObject jsonObject){
        name = jsonObject.optString("name");
        icon = jsonObject.optString("icon");
        level = jsonObject.optString("level");
        role = jsonObject.optString("role");
    }

    public String getIcon() {
        return icon;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

}

/*
 * Builds one channel from a JSON object: id, name, two image fields and an optional list of
 * programmes. Missing string keys become empty strings through optString. The programme list stays
 * null when the array key is absent, and getTitle then returns an empty string.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TvChannel {

    String id;
    String channelName;
    String pics;
    String poster;
    List<Program> programslist;

    public TvChannel(JSONObject json) {
        setJson(json);
    }

    public String getChannelName() {
        return channelName;
    }

    public String getId() {
        return id;
    }

    public String getPics() {
        return pics;
    }

    public String getPoster() {
        return poster;
    }

    public List<Program> getProgramsList() {
        return programslist;
    }

    public String getTitle() {
        return programslist == null || programslist.isEmpty() ? "" : programslist.get(0).text;
    }

    public void setJson(JSONObject json) {
        id = json.optString("id");
        pics = json.optString("pics");
        poster = json.optString("poster");
        channelName = json.optString("channelName");
        JSONArray array = json.optJSONArray("programslist");
        // When the array is absent, a list left by an earlier setJson call is kept.
        if (array != null) {
            programslist = new ArrayList<>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // A non-object element yields null from optJSONObject, which is passed to the
                // Program constructor as is.
                programslist.add(new Program(array.optJSONObject(i)));
            }
        }
    }
}

/*
 * Reads the optional event and uuid keys from a page message, swallowing the JSONException when
 * either key is missing or has the wrong type.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginAppCallJsResultCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        try {
            int event = command.getInt("event");
        } catch (JSONException e) {
        }
        try {
            String uuid = command.getString("uuid");
        } catch (JSONException e) {
        }
    }
}

/*
 * Reads uuid, data and the code, evaluate and question_id strings, throwing JSONException if any
 * is missing; it sends no reply to the page.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginSatisfyCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        String uuid = command.getString("uuid");
        JSONObject data = command.getJSONObject("data");

        String code = data.getString("code");
        String evaluate = data.getString("evaluate");
        String question_id = data.getString("question_id");
    }
}

/*
 * Serves both the satisfy and request-server codes. It reads uuid and the code, evaluate and
 * question_id fields of data, and throws JSONException if any is absent.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class SatisfyCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);

        String uuid = json.getString("uuid");
        JSONObject data = json.getJSONObject("data");
        String code = data.getString("code");
        String evaluate = data.getString("evaluate");
        String questionId = data.getString("question_id");
    }
}

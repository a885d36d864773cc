/*
 * Acknowledges a registration message through Interact.response with an empty object only when
 * location is 2. Other locations get no reply, and a missing location throws JSONException.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册APP
 */
public class OriginRegisterCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        int location = command.getInt("location");
        String uuid = command.optString("uuid");
        switch (location) {
            case 2:
                webViewCallJs("Interact.response", new ParamsString(uuid), new ParamsString("{}"));
                break;
        }
    }
}

/*
 * Handles the size-change code by running only the base execute, which does nothing with the
 * message.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginHeightChangeCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

    }
}

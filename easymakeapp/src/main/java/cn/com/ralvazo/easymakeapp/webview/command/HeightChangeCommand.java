/*
 * Handles size-change code 100 and runs only the base execute, which does nothing.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class HeightChangeCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);
    }

}

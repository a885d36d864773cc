/*
 * Answers the page's checksum request. It joins data.params with the login seed, passes that
 * through ENCoder.md5 and lowercases the result. It then sends the result to the JS function
 * pushCheckSum, tagged with the request's uuid. When no API token is held, it sends an empty
 * string instead.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class ChecksumCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);

        String uuid = json.getString("uuid");
        JSONObject data = new JSONObject();
        data = json.getJSONObject("data");
        String params = data.optString("params");
        String accessToken = UserCenter.getApiToken();
        String loginSeed = UserCenter.getLoginSeed();
        // A null seed becomes empty so the concatenation does not append the text "null".
        if(loginSeed == null) {
            loginSeed = "";
        }
        if(TextUtils.isEmpty(accessToken)) {
            webViewCallJs("pushCheckSum", new ParamsString(uuid), new ParamsString(""));
        } else {
            // Example: params "a=1" with seed "s" gives the digest input "a=1s".
            String sum = params + loginSeed;
            sum = ENCoder.md5(sum);
            sum = sum.toLowerCase();
            webViewCallJs("pushCheckSum", new ParamsString(uuid), new ParamsString(sum));
        }
    }
}

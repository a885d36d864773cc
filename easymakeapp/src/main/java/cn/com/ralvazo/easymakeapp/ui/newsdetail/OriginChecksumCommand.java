/*
 * Answers a page's checksum request by calling the page function pushCheckSum with the request
 * uuid and a checksum. The checksum is the lowercase MD5 of the data params joined with the login
 * seed, or an empty string when no API token exists.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginChecksumCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        String uuid = command.getString("uuid");
        JSONObject data = new JSONObject();
        data = command.getJSONObject("data");
        String params = data.optString("params");

        String appToken = UserCenter.getApiToken();
        String mnt = UserCenter.getLoginSeed();
        // A missing seed becomes an empty string, so the concatenation hashes params alone rather
        // than params followed by the text "null".
        if (mnt == null) {
            mnt = "";
        }
        if (TextUtils.isEmpty(appToken)) {
            webViewCallJs("pushCheckSum", new ParamsString(uuid), new ParamsString(""));
        } else {
            String checkSum = ENCoder.md5(params + mnt);
            checkSum = checkSum.toLowerCase();
            webViewCallJs("pushCheckSum", new ParamsString(uuid), new ParamsString(checkSum));
        }
    }
}

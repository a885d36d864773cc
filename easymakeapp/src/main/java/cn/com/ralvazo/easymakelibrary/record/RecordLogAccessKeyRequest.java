/*
 * Describes the authenticated call that fetches log-upload credentials, giving its host, its path,
 * and the current user's token and seed. It adds no extra parameters.
 */
package cn.com.ralvazo.easymakelibrary.record;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserManager;

import java.util.Map;

public class RecordLogAccessKeyRequest extends NeedCheckRequest<RecordLogAccessKeyRequest, RecordLogAccessKeyResponse> {
    @Override
    protected String apiToken() {
        // When no user is logged in, both the token and the seed are null.
        User user = UserManager.instance().user();
        return user == null ? null : user.getApiToken();
    }

    @Override
    protected String api() {
        return "/reporter/r/ec3_mi_api/MiApiAction!getRecordLogAccessKey.do";
    }

    @Override
    protected String middlePath() {
        return "";
    }

    @Override
    protected String seed() {
        User user = UserManager.instance().user();
        return user == null ? null : user.getLoginSeed();
    }

    @Override
    public String host() {
        return "https://api.site-a.example";
    }

    @Override
    protected void initParams(Map<String, String> map) {

    }
}

/*
 * Updates the nickname and avatar through a Builder that fills a string map, which initParams
 * copies into the request parameters. Only nickname and iconType are checksum keys; icon is sent
 * but not listed.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.HashMap;
import java.util.Map;

@CheckSumKeys({"nickname", "iconType"})
public class EditUserInfoRequest extends NeedCheckRequest<EditUserInfoRequest, EmptyResponse> {

    Map<String, String> infos;

    public EditUserInfoRequest(Map<String, String> infos) {
        this.infos = infos;
    }

    @Override
    public String api() {
        return "r/ec3_ucenter_api/UcenterApiAction!updateUserInfo.do";
    }

    @Override
    public String host() {
        return super.host();
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.putAll(infos);
    }

    @Override
    public int protocolId() {
        return 12038000;
    }

    public static class Builder {

        /**
         * All three keys start as empty strings, so a request built after calling only
         * nickname(...) still sends empty icon and iconType values.
         */
        public Builder() {
            infos = new HashMap<>();
            infos.put("nickname", "");
            infos.put("icon", "");
            infos.put("iconType", "");
        }

        public Map<String, String> infos;


        public Builder avatar(String icon, String iconType) {
            infos.put("icon", icon);
            infos.put("iconType", iconType);
            return this;
        }

        /**
         * The Builder's own map is handed over rather than a copy, so Builder calls made after
         * build also change what that request sends.
         */
        public EditUserInfoRequest build() {
            return new EditUserInfoRequest(infos);
        }

        public Builder nickname(String nickname) {
            infos.put("nickname", nickname);
            return this;
        }
    }
}

/*
 * Fetches the list of volunteer occupations. It sends no parameters of its own and reads the reply
 * as a VolunteerQueryKeyValueResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

/**
 * 获取志愿者职业
 *
 */
public class QueryCareerRequest extends VolunteerRequest<QueryCareerRequest, VolunteerQueryKeyValueResponse> {

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getUserPros.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 13000028;
    }
}

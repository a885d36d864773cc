/*
 * Request with no parameters. api() gives the getServiceItems action path, initParams adds nothing
 * to the map, and protocolId() returns the fixed 13000030.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

public class QuerySpecialServiceRequest extends VolunteerRequest<QuerySpecialServiceRequest, VolunteerQueryKeyValueResponse> {

    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getServiceItems.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 13000030;
    }
}

/*
 * Request with no parameters. api() gives the getUserMarks action path, initParams adds nothing,
 * and protocolId() returns 13000029, with the reply typed as VolunteerQueryKeyValueResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import java.util.Map;

public class QueryVolunteerLabelRequest extends VolunteerRequest<QueryVolunteerLabelRequest, VolunteerQueryKeyValueResponse> {
    @Override
    protected String api() {
        return "appApiAction/AppApiAction!getUserMarks.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 13000029;
    }
}

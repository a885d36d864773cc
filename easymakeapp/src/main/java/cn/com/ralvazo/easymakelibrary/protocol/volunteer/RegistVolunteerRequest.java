/*
 * Registration request whose parameters all come from a caller-built map. initParams copies every
 * entry with putAll, so caller keys replace any same-named entries already present. The map is
 * held by reference, and the class does not override protocolId.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys({"deptId"})
public class RegistVolunteerRequest extends VolunteerRequest<RegistVolunteerRequest, RegistVolunteerResponse> {

    private Map<String, String> params;

    public RegistVolunteerRequest(Map<String, String> params) {
        this.params = params;
    }
    @Override
    protected String api() {
        return "appApiAction/AppApiAction!registerVolunteer.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.putAll(this.params);
    }

}

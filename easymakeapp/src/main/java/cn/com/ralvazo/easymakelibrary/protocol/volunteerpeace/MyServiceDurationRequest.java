/*
 * Asks for the user's total service duration. The call sends no parameters, so initParams leaves
 * the map untouched, and the reply is parsed as MyServiceDurationResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import java.util.Map;

public class MyServiceDurationRequest extends VolunteerPeaceRequest<MyServiceDurationRequest,MyServiceDurationResult.MyServiceDurationResponse> {
    public MyServiceDurationRequest() {
    }

    @Override
    protected String api() {
        return "Api!myServiceDuration.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }
}

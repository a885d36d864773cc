/*
 * Holds the service-duration reply, whose data carries the duration as a String, and converts that
 * value to a long. The nested response class delegates to it and first checks for a null result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class MyServiceDurationResult extends BaseResult {

    Data data;

    static class Data {
        String duration;
    }

    public long getDuration() {
        if (data == null) return 0;
        try {
            // String.valueOf turns a null duration into "null", which parseLong rejects, so null,
            // "" or "1.5" all fall through to 0, while "3600" yields 3600.
            return Long.parseLong(String.valueOf(data.duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static class MyServiceDurationResponse extends BaseResponse<MyServiceDurationResult> {

        MyServiceDurationResult result;

        public long getDuration() {
            return result == null ? 0 : result.getDuration();
        }

        @Override
        public MyServiceDurationResult getResult() {
            return result;
        }
    }
}

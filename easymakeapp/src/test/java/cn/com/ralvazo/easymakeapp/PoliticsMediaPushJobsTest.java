package cn.com.ralvazo.easymakeapp;

import java.time.Duration;
import org.junit.Test;

public class PoliticsMediaPushJobsTest extends JobsBase {
    @Test
    public void politics() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        start();
        cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuXianSectionListRequest r = new cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuXianSectionListRequest("tianshan");
        System.out.println("HOST " + r.host() + r.path() + " " + r.params());
        System.out.println("RESP " + r.request() + " " + org.robolectric.util.ReflectionHelpers.getField(r, "error"));
        Object e = org.robolectric.util.ReflectionHelpers.getField(r, "error"); if (e != null) ((Throwable) org.robolectric.util.ReflectionHelpers.getField(e, "ex")).printStackTrace(System.out);
    }
}

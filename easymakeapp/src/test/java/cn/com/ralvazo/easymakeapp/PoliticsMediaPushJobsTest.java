package cn.com.ralvazo.easymakeapp;

import java.time.Duration;
import org.junit.Test;

public class PoliticsMediaPushJobsTest extends JobsBase {
    @Test
    public void politics() throws Exception {
        start();
        act("tap 问政");
        device.settle(Duration.ofSeconds(2));
        System.out.println(device.screen());
        act("tap line_ask_question");
        System.out.println(device.screen());
        act("tap 区长信箱");
        System.out.println(device.screen());
    }
}

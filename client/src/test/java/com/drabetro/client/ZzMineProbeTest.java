package com.drabetro.client;

import java.time.Duration;
import org.junit.Test;

public class ZzMineProbeTest extends JobsBase {
    @Test
    public void probe() throws Exception {
        startMain();
        device.act("tap siteGuideNext");
        signIn("13800000001", "123456");
        device.act("tap 首页");
        device.act("tap 全市春耕生产全面展开");
        device.settle(Duration.ofSeconds(6));
        device.act("tap llShare");
        device.settle(Duration.ofSeconds(2));
        System.out.println(device.screen());
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) device.find("recyclerView");
        System.out.println("LIST " + org.robolectric.util.ReflectionHelpers.getField(device.current(), "mList") + " count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " size " + rv.getWidth() + "x" + rv.getHeight() + " shown " + rv.isShown());
        device.act("tap 举报");
        device.settle(Duration.ofSeconds(2));
        System.out.println(device.screen());
    }
}

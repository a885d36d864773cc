package com.drabetro.client;

import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.Config;
import stubs.backend.BBackend;

@Config(qualifiers = "w400dp-h1600dp")
public class ZzScratchTest extends JobsBase {
    void show(String label) {
        StringBuilder b = new StringBuilder("#### " + label + "\n");
        for (String line : device.screen().split("\n")) {
            if (line.startsWith("==") || line.contains("\"")) b.append(line).append('\n');
        }
        System.out.println(b);
        System.out.println("#### requests: " + BBackend.requests);
        BBackend.requests.clear();
    }

    void act(String a) {
        try {
            device.act(a);
        } catch (Exception e) {
            System.out.println("#### ! " + a + ": " + e);
        }
    }

    @Test
    public void explore() throws Exception {
        startMain();
        show("main");
        act("tap siteGuideNext");
        String[][] steps = {
                {"全市春耕生产全面展开", null}, {"组图：湿地公园迎来候鸟", null}, {"早间新闻播报", null},
                {"本地", "tab"}, {"专辑：新闻早知道", null}, {"小程序：社保查询", null}, {"便民服务：公积金查询", null},
                {"视频", "tab"}, {"视频：城市音乐节今晚开幕", null}, {"专辑：城市生活短片", null}, {"短视频：广场上的快闪合唱", null},
        };
        for (String[] s : steps) {
            act("tap " + s[0]);
            device.settle(Duration.ofSeconds(3));
            show(s[0]);
            if (s[1] == null) {
                act("back");
                device.settle(Duration.ofSeconds(1));
            }
        }
        show("end");
    }
}

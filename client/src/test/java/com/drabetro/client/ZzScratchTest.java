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

    void step(String a, String label) {
        act(a);
        device.settle(Duration.ofSeconds(2));
        show(label == null ? a : label);
    }

    @Test
    public void explore() throws Exception {
        startMain();
        act("tap siteGuideNext");
        step("tap 全市春耕生产全面展开", null);
        step("tap llShare", null);
        step("tap 生成海报", null);
        step("back", null);
        step("back", null);
        step("tap 号", null);
        step("tap 社区志愿者的一天", null);
    }
}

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
        BBackend.requests.clear();
        step("tap 全市春耕生产全面展开", null);
        step("tap llLike", null);
        step("tap llCollect", null);
        step("tap 我已阅读并同意", null);
        step("tap 本机号码一键登录", null);
        device.settle(Duration.ofSeconds(3));
        show("after collect wait");
        step("tap llShare", null);
        step("tap ivSharePoster", null);
        step("back", null);
        step("tap llCommentInput", null);
        step("type etCommentContent 希望今年有个好收成", null);
        step("tap tvSend", null);
        step("back", null);
        step("tap llCollect", null);
        step("back", null);
        step("tap 全市春耕生产全面展开", null);
    }
}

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
        for (int i = 1; i <= 20; i++) {
            BBackend.data.getAsJsonArray("contents").add(ReadingJobsTest.copy("1004", "90" + i, "本地简讯" + i));
        }
        startMain();
        act("tap siteGuideNext");
        step("tap 本地", null);
        androidx.fragment.app.Fragment main = ((androidx.fragment.app.FragmentActivity) device.current()).getSupportFragmentManager().getFragments().get(0);
        for (androidx.fragment.app.Fragment f : main.getChildFragmentManager().getFragments()) {
            System.out.println("#### page " + f + " " + f.getArguments().getSerializable("menuEntity"));
            if (f.getView() == null) continue;
            com.scwang.smart.refresh.layout.SmartRefreshLayout r = f.getView().findViewById(R.id.smartRefreshLayout);
            androidx.recyclerview.widget.RecyclerView l = f.getView().findViewById(R.id.recyclerView);
            System.out.println("#### srl state=" + r.getState() + " footer=" + r.getRefreshFooter() + " h=" + r.getHeight() + " count=" + l.getAdapter().getItemCount());
        }
        BBackend.requests.clear();
        androidx.fragment.app.Fragment p = null;
        for (androidx.fragment.app.Fragment f : main.getChildFragmentManager().getFragments()) {
            if ("102".equals(((com.drabetro.client.data.model.MenuEntity) f.getArguments().getSerializable("menuEntity")).id)) p = f;
        }
        com.scwang.smart.refresh.layout.SmartRefreshLayout r = p.getView().findViewById(R.id.smartRefreshLayout);
        System.out.println("#### auto " + r.autoLoadMore());
        device.settle(Duration.ofSeconds(3));
        System.out.println("#### srl state=" + r.getState() + " requests " + BBackend.requests);
        androidx.recyclerview.widget.RecyclerView l = p.getView().findViewById(R.id.recyclerView);
        l.scrollToPosition(l.getAdapter().getItemCount() - 1);
        device.settle(Duration.ofSeconds(3));
        System.out.println("#### srl state=" + r.getState() + " requests " + BBackend.requests + " count " + l.getAdapter().getItemCount());
    }
}

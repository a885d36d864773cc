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
        step("tap searchHint", null);
        step("tap 地铁", null);
        dims("viewPagerContainer", "rlSearchContent", "loadingView", "magicIndicator", "hotSearchView");
        android.view.ViewGroup c = device.current().findViewById(R.id.viewPagerContainer);
        android.view.View pager = c.getChildAt(0);
        System.out.println("#### pager " + pager.getWidth() + "x" + pager.getHeight() + " " + ((android.view.ViewGroup) pager).getChildCount());
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            android.view.View r = f.getView().findViewById(R.id.recyclerView);
            android.view.View l = f.getView().findViewById(R.id.loadingView);
            System.out.println("#### frag " + f + " view " + f.getView().getWidth() + "x" + f.getView().getHeight() + " rv " + (r == null ? null : r.getHeight() + " items " + ((androidx.recyclerview.widget.RecyclerView) r).getAdapter()) + " loading " + (l == null ? null : l.getHeight() + " vis " + l.getVisibility()));
        }
    }

    void dims(String... ids) {
        for (String id : ids) {
            android.view.View v = device.current().findViewById(device.current().getResources().getIdentifier(id, "id", device.current().getPackageName()));
            System.out.println("#### " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.view.ViewGroup ? " children=" + ((android.view.ViewGroup) v).getChildCount() : ""));
        }
    }
}

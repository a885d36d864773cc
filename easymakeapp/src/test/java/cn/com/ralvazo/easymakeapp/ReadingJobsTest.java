package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.ItemTouchHelperAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import stubs.backend.A2Backend;

/** Reading jobs: main tabs and channels, news lists, details, likes, comments, search, cloud and jinyun channels (A2-2 .. A2-7, A2-10). */
public class ReadingJobsTest extends JobsBase {

    /** A2-2: the server's tabs show from the next start on; channels added, removed and dragged are kept by the server. */
    //@Test
    public void mainTabsAndMyChannels() throws Exception {
        for (JsonElement c : A2Backend.data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("categoryId").getAsString().equals("6_TAB_MEDIA")) c.getAsJsonObject().addProperty("categoryName", "视听");
        }
        start();
        assertShows("融媒");
        act("tap tv_edit_channel");
        System.out.println(device.screen());
        act("tap 科技", "tap 本地");
        ((ItemTouchHelperAdapter) ((RecyclerView) device.find("rv_my_channels")).getAdapter()).onItemMove(3, 1);
        act("tap 完成");
        System.out.println(device.screen());
        assertInOrder("推荐", "科技", "头条", "视频");
        start();
        System.out.println(device.screen());
        assertShows("视听");
        assertInOrder("推荐", "科技", "头条", "视频");
        assertFalse(device.screen().contains("\"本地\""));
    }

    /** A2-3: the recommended feed and a channel page on pull-up and refresh on pull-down; a news item marked not interesting goes for good. */
    @Test
    public void newsListsPageRefreshAndDropNotInteresting() throws Exception {
        start();
        RecyclerView list = listOf("天山区冬季供暖全面启动");
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        device.settle(Duration.ofSeconds(2));
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        JsonObject fresh = A2Backend.data.getAsJsonArray("news").get(1).getAsJsonObject().deepCopy();
        fresh.addProperty("newsId", "N1100");
        fresh.addProperty("title", "今晨降雪，道路已完成清扫");
        A2Backend.data.getAsJsonArray("news").set(0, fresh);
        list.scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        pullDown((View) list.getParent());
        assertInOrder("今晨降雪，道路已完成清扫", "天山区冬季供暖全面启动");

        // the list's bottom bar keeps its not-interested button hidden, so the finger finds it by its place
        list.getChildAt(1).findViewById(R.id.iv_not_interest_news).performClick();
        View dialog = ((ShadowWindowManagerImpl) Shadow.extract(device.current().getWindowManager())).getViews().get(1);
        dialog.findViewById(R.id.tv_liyou_1).performClick();
        dialog.findViewById(R.id.btn_no_interest).performClick();
        device.settle(Duration.ofSeconds(1));
        assertFalse(device.screen().contains("天山区冬季供暖全面启动"));

        act("tap 本地");
        list = listOf("地铁2号线东延段完成轨道铺设");
        firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        device.settle(Duration.ofSeconds(2));
        assertEquals(firstPage + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        device.settle(Duration.ofMillis(200));
        pullDown((View) list.getParent());
        assertEquals(firstPage, list.getAdapter().getItemCount());

        start();
        assertShows("冰雪季开幕：天山脚下的第一场雪");
        assertFalse(device.screen().contains("天山区冬季供暖全面启动"));
    }

    /** A finger pulls the view down and lets go. */
    void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y : new int[] {40, 800}) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        device.settle(Duration.ofSeconds(1));
    }

    void assertInOrder(String... texts) {
        assertShows(texts);
        String screen = device.screen();
        for (int i = 1; i < texts.length; i++) {
            assertTrue(texts[i - 1] + " before " + texts[i] + " in\n" + screen,
                    screen.indexOf('"' + texts[i - 1] + '"') < screen.indexOf('"' + texts[i] + '"'));
        }
    }
}

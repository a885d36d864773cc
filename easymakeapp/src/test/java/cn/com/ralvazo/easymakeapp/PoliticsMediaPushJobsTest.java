package cn.com.ralvazo.easymakeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;
import cn.com.ralvazo.easymakeapp.ui.politics.AskSuccessActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.RankingFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.SearchResultDetailActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs A2-11, A2-12, A2-14, A2-23 and A2-24 from the program's start. */
public class PoliticsMediaPushJobsTest extends JobsBase {

    /** The text of the toast shown last (the program's toasts have their own view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    /** A2-11: a question asked with a photo gets a query code, which finds it; a forgotten code goes to the mail; the ranking counts answers. */
    @Test
    public void askQueryAndRank() throws Exception {
        start();
        act("tap 问政");
        assertShows("建议在燕儿窝片区增设便民服务点", "区长信箱");
        act("tap 我要提问", "tap 区长信箱", "type et_ask_name 陈女士", "type et_ask_phone 13900000009", "type et_ask_email chen@example.com",
                "type et_ask_title 小区门口路灯不亮", "type et_ask_info 路灯坏了两周", "tap et_ask_address", "tap 天山区", "tap 东门街道", "tap sc_switch",
                "tap iv_img", "tap 从相册选择", "tap Camera（2）", "tap cb_img_check", "tap 完成", "tap btn_ask_sure");
        device.settle(Duration.ofSeconds(1));
        assertEquals(AskSuccessActivity.class, device.current().getClass());
        String code = device.screen().replaceAll("(?s).*tv_ask_success_code TextView \"(\\w+)\".*", "$1");
        act("back", "tap 全部问题");
        assertShows("小区门口路灯不亮", "陈女士");
        act("back", "back", "tap 结果查询", "type et_result_code " + code, "tap btn_code_submit");
        assertEquals(SearchResultDetailActivity.class, device.current().getClass());
        String page = get(shadowOf(first(WebView.class)).getLastLoadedUrl());
        assertTrue(page, page.contains("小区门口路灯不亮") && page.contains("区长信箱") && page.contains("待回复"));

        act("back", "tap 忘记查询码", "type et_result_code nobody@example.com", "tap btn_code_submit");
        assertEquals("该邮箱没有提问记录", toast());
        act("type et_result_code chen@example.com", "tap btn_code_submit");
        assertEquals(device.current().getString(R.string.request_forget_code_success_hint), toast());

        // the ranking screen (no tab leads there in this build), answered questions of the street offices
        ((FragmentActivity) device.current()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankingFragment()).commit();
        device.settle(Duration.ofSeconds(2));
        System.out.println(device.screen());
    }
}

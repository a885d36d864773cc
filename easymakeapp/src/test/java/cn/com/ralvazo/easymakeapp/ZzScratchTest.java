package cn.com.ralvazo.easymakeapp;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import java.time.Duration;
import org.junit.Test;

public class ZzScratchTest extends JobsBase {
    UINews got;
    UINews news(String id) {
        got = null;
        NewsModel.get().loadNewsDetail(id, null, new Callback<UINews>() {
            public void onComplete(UINews n, IError e) { got = n; if (e != null) System.out.println("ERR " + e); }
        });
        for (int i = 0; i < 40 && got == null; i++) device.settle(Duration.ofMillis(100));
        return got;
    }
    void open(String id) throws Exception {
        UINews n = news(id);
        System.out.println("##### " + id + " uiType=" + n.getUIType());
        try {
        switch (n.getUIType()) {
            case 1: cn.com.ralvazo.easymakeapp.ui.newsdetail.TopicNewsDetailActivity.startMe(device.current(), n); break;
            case 2: cn.com.ralvazo.easymakeapp.ui.newsdetail.UrlNewsActivity.startMe(device.current(), n); break;
            case 3: cn.com.ralvazo.easymakeapp.ui.newsdetail.ImagesNewsActivity.startMe(device.current(), n); break;
            case 4: cn.com.ralvazo.easymakeapp.ui.newsdetail.VideoNewsDetailActivity.startMe(device.current(), n); break;
            case 5: cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity.startMe(device.current(), n); break;
            case 7: cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong.HudongNewsActivity.startMe(device.current(), n); break;
            case 8: cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity.startMe(device.current(), n); break;
            default: cn.com.ralvazo.easymakeapp.tswebview.WebViewActivity.startMe(device.current(), n); break;
        }
        device.settle(Duration.ofSeconds(3));
        System.out.println(device.screen());
        if (device.find("继续播放") != null) { device.act("tap 继续播放"); System.out.println(device.screen()); }
        } catch (Throwable t) { t.printStackTrace(System.out); }
        while (!(device.current() instanceof cn.com.ralvazo.easymakeapp.ui.MainActivity)) { device.current().finish(); device.settle(Duration.ofMillis(300)); }
    }
    @Test
    public void scratch() throws Exception {
        start();
        System.out.println(device.screen());
        for (String id : new String[] {"N1002", "N1006", "N1008", "N1028", "N1301"}) open(id);
    }
}

/*
 * Response wrapper whose result maps string keys to lists of pushed news entries, each holding a
 * title, news id and channel id. Getters hand back the stored map and lists without copying.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

import java.util.HashMap;
import java.util.List;

/**
 * 推送历史，result 以日期为键
 */
public class PushHistoryBean extends BaseBean {
    HashMap<String, List<PushNewsBean>> result;

    public HashMap<String, List<PushNewsBean>> getResult() {
        return result;
    }

    public static class PushNewsBean {
        String title;
        String newsId;
        String channelId;

        public String getTitle() {
            return title;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}

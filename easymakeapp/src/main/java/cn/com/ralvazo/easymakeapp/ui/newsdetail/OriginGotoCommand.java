/*
 * Navigates from a page to native screens chosen by action: 0 opens a JinYun detail, 1 a tag
 * search, 5 an attachment and 7 a news article. Action 4 only requires data, and 6 and unknown
 * actions do nothing. For 0, 1 and 7 the page is first acknowledged through Interact.response when
 * the needed ids are non-empty, but the screen opens either way.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginGotoCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        int action = command.getInt("action");
        JSONObject data;
        // optString keeps a missing uuid from throwing; the data keys read below with get throw
        // when absent.
        String uuid = command.optString("uuid");
        switch (action) {
            case 0: {
                // 金韵详情
                data = command.getJSONObject("data");
                String jinYunId = data.getString("jinYunId");

                if (!TextUtils.isEmpty(jinYunId)) {
                    webViewCallJs("Interact.response", new ParamsString(uuid), new ParamsString("{}"));
                }

                // Starts the detail screen even when jinYunId is empty; only the acknowledgement
                // depends on it.
                JinYunDetailActivity.startMe(webView.getContext(), jinYunId);
                break;
            }
            case 1: {
                // 进入搜索
                data = command.getJSONObject("data");
                String tagId = data.getString("tagId");
                String tagName = data.getString("tagName");

                if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)) {
                    webViewCallJs("Interact.response", new ParamsString(uuid), new ParamsString("{}"));
                }

                // Opens the search with tagName alone; tagId only decides whether the page is
                // acknowledged.
                SearchActivity.openSearch(webView.getContext(), tagName);
                break;
            }
            case 4: {
                // 评价
                command.getJSONObject("data");

                break;
            }
            case 5: {
                // 自定义元件
                data = command.getJSONObject("data");
                String attachmentId = data.getString("attachmentId");

                AttachmentActivity.startMe(webView.getContext(), attachmentId);

                break;
            }
            case 6: {
                // 问答直播页面

                break;
            }
            case 7: {// 打开图文/多媒体

                data = command.getJSONObject("data");
                // optString here means a missing newsId, newsType or hostType does not throw, and
                // each value reaches News.createWithHost as the JSON returns it.
                String newsId = data.optString("newsId");
                String objectType = data.optString("newsType");
                String hostType = data.optString("hostType");

                if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(objectType)) {
                    webViewCallJs("Interact.response", new ParamsString(uuid), new ParamsString("{}"));
                }

                News news = News.createWithHost(newsId, objectType, hostType);
                NewsKits.openNewsDetail(webView.getContext(), new EC3News(news));
                break;
            }
        }
    }
}

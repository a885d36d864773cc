/*
 * Opens a native screen chosen by the top-level action. Action 0 opens a detail by jinYunId, 1 a
 * search for tagName, 5 an attachment, and 7 a news detail built from newsId, newsType and
 * hostType. Actions 4 and 6 and unknown codes open nothing. For 0, 1 and 7 the page gets an
 * Interact.response only when the required fields are non-empty, yet the screen opens either way.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AttachmentActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class GotoCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);
        int action = json.getInt("action");

        // optString yields an empty string when uuid is absent, so any acknowledgement still
        // carries a quoted id.
        String uuid = json.optString("uuid");
        JSONObject data;
        switch (action) {
            case 0: {       //金云
                data = json.getJSONObject("data");
                String jinYunId = data.getString("jinYunId");
                if(!TextUtils.isEmpty(jinYunId)){
                    //数据有效时回调JS
                    webViewCallJs("Interact.response",new ParamsString(uuid),new ParamsString("{}"));
                }
                JinYunDetailActivity.startMe(webView.getContext(), jinYunId);
                break;
            }
            case 4: {
                // This case only parses data, so a missing data object still throws JSONException.
                data = json.getJSONObject("data");
                break;
            }
            case 1: {       //话题
                data = json.getJSONObject("data");
                String tagId = data.getString("tagId");
                String tagName = data.getString("tagName");
                if(!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)){
                    //数据有效时回调JS
                    webViewCallJs("Interact.response",new ParamsString(uuid),new ParamsString("{}"));
                }
                SearchActivity.openSearch(webView.getContext(), tagName);
                break;
            }
            case 5: {
                data = json.getJSONObject("data");
                String attachmentId = data.getString("attachmentId");
                AttachmentActivity.startMe(webView.getContext(), attachmentId);
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                data = json.getJSONObject("data");
                // optString leaves absent news fields empty instead of throwing, unlike the
                // getString reads in the other cases.
                String newsId = data.optString("newsId");
                String newsType = data.optString("newsType");
                String hostType = data.optString("hostType");
                if(!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(newsType)){
                    //数据有效时回调JS
                    webViewCallJs("Interact.response",new ParamsString(uuid),new ParamsString("{}"));
                }
                // The News is wrapped in EC3News because openNewsDetail takes that type.
                News news = News.createWithHost(newsId, newsType, hostType);
                EC3News ec3News = new EC3News(news);
                NewsKits.openNewsDetail(webView.getContext(), ec3News);
                break;
            }
            default:
                break;
        }
    }
}

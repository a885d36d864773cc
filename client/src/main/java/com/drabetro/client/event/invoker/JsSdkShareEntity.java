/*
 * Handles a share request from a web page. The JSON payload is read into share fields and,
 * depending on which fields are present, a share dialog is shown at once or after the full item is
 * fetched from the server. invoke ignores the WebView and the callback name, so nothing is sent
 * back to the page. Any parse or dialog error is caught and printed.
 */
package com.drabetro.client.event.invoker;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.common.StringUtils;

public class JsSdkShareEntity extends JssdkInvoker {
    @Override
    public void invoke(Context context, WebView webView, String data, String callback) {
        // isHidePosterBtn is always false on this path, so the poster button is only hidden by the
        // link-only branch below.
        share(context, data, false);
    }

    private void share(Context context, String jsonStr, boolean isHidePosterBtn) {
        try {
            JSONObject json = JSONObject.parseObject(jsonStr);
            String id = json.getString("id");
            String title = json.getString("title");
            String thumb = json.getString("thumb");
            String desc = json.getString("des");
            String shareLink = json.getString("share_link");
            String contentType = "";
            // When share_link is absent or empty, url is used instead.
            if (TextUtils.isEmpty(shareLink)) {
                shareLink = json.getString("url");
            }

            String invite_qrcode = json.getString("invite_qrcode");
            String trackId = "";
            JSONObject others = json.getJSONObject("other");
            // content_type and track_id are read only when an other object exists; otherwise they
            // stay empty strings.
            if (others != null) {
                contentType = json.getJSONObject("other").getString("content_type");
                trackId = json.getJSONObject("other").getString("track_id");
            }

            // An invite QR code takes priority over every other field and is passed straight
            // through, together with the id and track id.
            if (!StringUtils.isEmpty(invite_qrcode)) {
                ShareParams shareParams = new ShareParams.Builder().id(id).trackId(trackId).hidePosterBtn(isHidePosterBtn).contentType(contentType).noFontSet(true).hasReportBtn(false).shareUrl(shareLink).title(title).desc(desc).thumb(thumb).inviteQrcode(invite_qrcode).hasReportBtn(true).build();
                ShareHelper.getInstance(context).showShareDialog(context, shareParams);
            } else if (!StringUtils.isEmpty(shareLink) && StringUtils.isEmpty(id)) {
                ShareParams shareParams = new ShareParams.Builder().contentType(contentType).hidePosterBtn(true).hasReportBtn(false).noFontSet(true).shareUrl(shareLink).title(title).desc(desc).thumb(thumb).build();
                ShareHelper.getInstance(context).showShareDialog(context, shareParams);
            } else {
                // Reached when there is an id, or when neither a link nor an id is present. The
                // item is then fetched so its server copy supplies the share fields.
                getDetail(context, id, contentType, invite_qrcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDetail(Context context, String postId, String contentType, String invite_qrcode) {
        // The dialog appears only if the response code is 0 and the data parses into an entity.
        // Any other outcome shows nothing and reports nothing to the page.
        DetailRequest.getInstance(context).getDetail(false, postId, contentType, response -> {
            try {
                JSONObject result = JSON.parseObject(response);
                if (result.getIntValue("code") == 0) {
                    JSONObject jsonObject = result.getJSONObject("data");
                    NewsDetailEntity newsDetailEntity = NewsDetailEntity.createNewsDetailEntityFromJson(jsonObject);
                    if (newsDetailEntity != null) {
                        // Only invite_qrcode is carried over from the page; the title, link, image
                        // and other fields come from the fetched entity.
                        ShareParams shareParams = new ShareParams.Builder().shareUrl(newsDetailEntity.shareLink).title(newsDetailEntity.title).thumb(newsDetailEntity.shareImageUrl).desc(newsDetailEntity.brief).style(newsDetailEntity.style.model).publishAt(newsDetailEntity.publishAt).publishAtStr(newsDetailEntity.publishAtStr).contentType(newsDetailEntity.contentType).id(newsDetailEntity.postId).trackId(newsDetailEntity.trackId).isMp(newsDetailEntity.mp).inviteQrcode(invite_qrcode).hasReportBtn(true).build();
                        ShareHelper.getInstance(context).showShareDialog(context, shareParams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

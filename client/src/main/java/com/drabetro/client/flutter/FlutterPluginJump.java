/*
 * Bridges a Flutter MethodChannel to native Android screens. registerWith creates the channel
 * under channelName on a FlutterEngine and installs this object as its handler. After that,
 * onMethodCall sends each incoming method name to a helper that starts an activity, shows a dialog
 * or share sheet, finishes the host, or posts an EventBus event. The three horizontal-drag methods
 * share startOffsetX and offset across calls, so they must arrive in start, update, end order. The
 * invoke overloads send calls the other way, from native to Dart, and need registerWith to have
 * run first because channel is only assigned there.
 */
package com.drabetro.client.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.event.ScrollEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.player.PlayerActivity;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ShareHelper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FlutterPluginJump implements MethodChannel.MethodCallHandler {
    /**
     * Method names that travel over the channel; each string must match the name used on the Dart
     * side exactly, since onMethodCall switches on it.
     */
    public static final String METHOD_INIT = "init";
    public static final String METHOD_TOKEN = "changeAccount";
    public static final String METHOD_ON_RESUMED = "onResumed";
    public static final String METHOD_ON_PAUSED = "onPaused";
    private static final String CHANNEL_POP_PAGE = "popPage";
    private static final String CHANNEL_PUSH_PAGE = "pushPage";
    private static final String CHANNEL_CLOSE_FLUTTER = "closeFlutter";
    private static final String CHANNEL_WRITE_COMMENT = "writeComment";
    private static final String CHANNEL_PUSH__VIDEO_PLAYER_PAGE = "pushVideoPlayerPage";
    private static final String CHANNEL_PUSH_NATIVE_DETAIL = "pushNativeDetail";
    private static final String CHANNEL_PUSH_NEWS_LIST_PAGE = "pushNewsListPage";
    private static final String CHANNEL_PUSH_COMMENT_LIST = "pushCommentList";
    private static final String CHANNEL_PUSH_COMMENT_PAGE = "pushCommentPage";
    private static final String CHANNEL_SHARE = "share";
    private static final String CHANNEL_GET_VIDEO_INFO = "getVideoInfo";
    private static final String CHANNEL_PUSH_LOGIN = "pushLogin";
    private static final String CHANNEL_HORIZONTAL_DRAG_START = "onHorizontalDragStart";
    private static final String CHANNEL_HORIZONTAL_DRAG_UPDATE = "onHorizontalDragUpdate";
    private static final String CHANNEL_HORIZONTAL_DRAG_END = "onHorizontalDragEnd";

    /**
     * Passed in as pageType and checked only for pushPage: in fragment mode the new page is opened
     * natively, and in activity mode the call is only counted.
     */
    public static final int PAGE_TYPE_FRAGMENT = 0;
    public static final int PAGE_TYPE_ACTIVITY = 1;
    private String channelName;
    private int pageType;
    /**
     * Number of pushPage calls received while pageType is PAGE_TYPE_ACTIVITY; it is only ever
     * incremented here.
     */
    public int pageCount = 0;
    private MethodChannel channel;
    private Context context;
    private MethodChannel.Result result;
    private FragmentManager fm;
    /**
     * Distance, in the units of the Flutter drag offsets, that an ended drag must exceed before a
     * ScrollEvent is posted.
     */
    public static final int SCROLL_POINT = 30;
    /**
     * offsetX recorded at drag start; offset is the distance from it at the latest update and is
     * reset to 0 when the drag ends.
     */
    private double startOffsetX = 0;
    private double offset;

    public FlutterPluginJump(Context context, FragmentManager fm, int pageType, String channelName) {
        this.context = context;
        this.fm = fm;
        this.channelName = channelName;
        this.pageType = pageType;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Keeps the latest Result in a field; each incoming call overwrites it.
        this.result = result;
        switch (call.method) {
            case CHANNEL_HORIZONTAL_DRAG_START:
            case CHANNEL_HORIZONTAL_DRAG_UPDATE:
            case CHANNEL_HORIZONTAL_DRAG_END:
                scroll(call);
                break;
            case METHOD_INIT:
                FlutterUtils.initInfo(context, this, "0", "");
                break;
            case CHANNEL_PUSH__VIDEO_PLAYER_PAGE:
                playVideo(call);
                break;
            case CHANNEL_CLOSE_FLUTTER:
                close();
                break;
            case CHANNEL_PUSH_NATIVE_DETAIL:
                openNewsDetailActivity(call);
                break;
            case CHANNEL_PUSH_COMMENT_LIST:
            case CHANNEL_PUSH_COMMENT_PAGE:
                openCommentListActivity(call);
                break;
            case CHANNEL_WRITE_COMMENT:
                openReplyCommentActivity(call);
                break;
            // Replies before opening the page: true tells Dart the page is opened natively in
            // fragment mode, while in activity mode it replies false and only counts the push.
            case CHANNEL_PUSH_PAGE:
                if (pageType == PAGE_TYPE_FRAGMENT) {
                    result.success(true);
                    openNewPage(call);
                } else {
                    pageCount++;
                    result.success(false);
                }
                break;
            case CHANNEL_PUSH_NEWS_LIST_PAGE:
                openNewsListActivity(call);
                break;
            case CHANNEL_SHARE:
                share(call);
                break;
            case CHANNEL_POP_PAGE:
                exit(result);
                break;
            case CHANNEL_PUSH_LOGIN:
                OneClickLoginHelper.login(context);
                break;
            // An unrecognised method name is answered with null rather than left without a reply.
            default:
                result.success(null);
                break;
        }
    }

    private void scroll(MethodCall call) {
        if (call == null) {
            return;
        }
        try {
            // Arguments must be a map holding Double values under offsetX and velocityX; a missing
            // key throws on unboxing and is caught below, leaving the drag state unchanged.
            HashMap<String, Double> hashMap = (HashMap<String, Double>) call.arguments;
            double offsetX = hashMap.get("offsetX");
            double velocityX = hashMap.get("velocityX");
            if (CHANNEL_HORIZONTAL_DRAG_START.equals(call.method)) {
                startOffsetX = offsetX;
            }
            if (CHANNEL_HORIZONTAL_DRAG_UPDATE.equals(call.method)) {
                offset = offsetX - startOffsetX;
            }
            // The end call uses the offset from the last update, not its own offsetX. For example,
            // a start at 100 and a last update at 40 give offset -60; |-60| > 30, so a ScrollEvent
            // is posted with true because offset is not positive. An offset of 20 posts nothing.
            if (CHANNEL_HORIZONTAL_DRAG_END.equals(call.method)) {
                if (Math.abs(offset) > SCROLL_POINT) {
                    ScrollEvent scrollEvent = new ScrollEvent(!(offset > 0));
                    EventBus.getDefault().post(scrollEvent);
                }
                // Reset so a following end without a new update does not post the previous drag
                // again.
                offset = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVideo(MethodCall call) {
        // The argument is taken as a plain URL string and handed to PlayerActivity under the
        // videoUrl extra.
        String videoUrl = (String) call.arguments;

        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }

    private void close() {
        // Only an Activity context can be finished; with any other context nothing happens.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void share(MethodCall call) {
        // Any exception, such as a bad cast, is swallowed and no
        // dialog is shown.
        try {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) call.arguments;

            Log.d("xjs", "share: hashMap==>" + hashMap.toString());

            // Defaults are the title from content, the URL from url, the report button shown, and
            // empty type, id and thumb; later branches may override each of these.
            String title = (String) hashMap.get("content");
            String shareUrl = (String) hashMap.get("url");
            String noDefineTitle = title;
            String type = "";
            String id = "";
            boolean hasReportBtn = true;
            String thumb = "";
            if (shareUrl != null) {
                if (shareUrl.contains("fazak")) {
                    type = "fazak";
                    // The id is everything after the last '=' in the URL, so "...?id=42" gives
                    // "42"; with no '=', lastIndexOf returns -1 and the whole URL becomes the id.
                    id = shareUrl.substring(shareUrl.lastIndexOf("=") + 1,
                            shareUrl.length());

                }
            }
            String trackId = "";
            if (hashMap.containsKey("data")) {
                hasReportBtn = true;
                String data = (String) hashMap.get("data");
                // data is a JSON string; a circleInfo object in it hides the report button and
                // takes the title and thumbnail from the circle, otherwise post_id, track_id and
                // the first image are used.
                HashMap<String, Object> dataMap = JSON.parseObject(data,
                        HashMap.class);
                Object circleInfo = dataMap.get("circleInfo");
                if (circleInfo instanceof Map) {
                    Map circleInfoMap = (Map) circleInfo;
                    hasReportBtn = false;
                    Object tempAlias = circleInfoMap.get("alias");
                    if (tempAlias != null && !TextUtils.isEmpty(tempAlias.toString())) {
                        noDefineTitle = tempAlias.toString().trim();
                    }
                    Object tempAvatar = circleInfoMap.get("avatar");
                    // The thumbnail prefers avatar and falls back to background_icon; if both are
                    // empty, thumb stays empty.
                    if (tempAvatar != null && !TextUtils.isEmpty(tempAvatar.toString())) {
                        thumb = tempAvatar.toString().trim();
                    } else {
                        Object tempBgIcon = circleInfoMap.get("background_icon");
                        if (tempBgIcon != null && !TextUtils.isEmpty(tempBgIcon.toString())) {
                            thumb = tempBgIcon.toString().trim();
                        }
                    }
                } else {
                    id = (String) dataMap.get("post_id");
                    trackId = (String) dataMap.get("track_id");
                    Object tempThumb = dataMap.get("images");
                    if (tempThumb != null) {
                        String thumbStr = tempThumb.toString();
                        if (!TextUtils.isEmpty(thumbStr)) {
                            // images is split on commas and only the first entry, trimmed, becomes
                            // the thumbnail, so "a.jpg, b.jpg" gives "a.jpg".
                            String[] split = thumbStr.split(",");
                            if (split.length > 0) {
                                thumb = split[0].trim();
                            }
                        }
                    }
                }
                if (shareUrl != null && shareUrl.contains("dimim")) {
                    type = "circle";
                }
            }
            // docDetail is read after data, so when both are present its title and share_link
            // replace the earlier title and URL; id and trackId are replaced only when the new
            // link contains one of the two checked substrings.
            if (hashMap.containsKey("docDetail")) {
                String data = (String) hashMap.get("docDetail");
                HashMap<String, Object> dataMap = JSON.parseObject(data,
                        HashMap.class);
                noDefineTitle = (String) dataMap.get("title");
                shareUrl = (String) dataMap.get("share_link");
                if (shareUrl != null && shareUrl.contains("dejin")) {
                    id = (String) dataMap.get("post_id");
                    trackId = (String) dataMap.get("track_id");
                    type = "dejin";
                    // For this type the report button is hidden unless the link contains uuid.
                    if (!shareUrl.contains("uuid")) {
                        hasReportBtn = false;
                    }
                } else if (shareUrl != null && shareUrl.contains("wz")) {
                    id = (String) dataMap.get("post_id");
                    trackId = (String) dataMap.get("track_id");
                    type = "wz";
                }
            }

            // The poster button is hidden and the font setting is disabled for every share made
            // from this channel.
            ShareParams shareParams = new ShareParams.Builder()
                    .hidePosterBtn(true)
                    .id(id)
                    .trackId(trackId)
                    .contentType(type)
                    .hasReportBtn(hasReportBtn)
                    .shareUrl(shareUrl)
                    .title(noDefineTitle)
                    .thumb(thumb)
                    .noFontSet(true)
                    .build();
            ShareHelper.getInstance(context).showShareDialog(context, shareParams);
        } catch (Exception e) {
        }
    }

    private void openNewsDetailActivity(MethodCall call) {
        // Arguments must be a map of strings; a null map ends the call with no screen opened.
        HashMap<String, String> hashMap = (HashMap<String, String>) call.arguments;
        if (hashMap == null) {
            return;
        }
        String postId = hashMap.get("postId");
        String contentType = hashMap.get("contentType");
        DetailParams detailParams = new DetailParams(false, postId, contentType);
        ActivityUtils.startDetailActivity(context, new Intent(), detailParams);
    }

    private void openNewsListActivity(MethodCall call) {
        HashMap<String, String> hashMap = (HashMap<String, String>) call.arguments;
        if (hashMap == null) {
            return;
        }
        String postId = hashMap.get("groupId");
        String title = hashMap.get("title");

        Intent intent = new Intent();
        // The groupId argument is forwarded under the postId extra key.
        intent.putExtra("postId", postId);
        intent.putExtra("title", title);
        ActivityUtils.startCommonActivity(context, intent, 7);
    }


    private void openReplyCommentActivity(MethodCall call) {
        HashMap<String, String> hashMap = (HashMap<String, String>) call.arguments;
        if (hashMap == null) {
            return;
        }
        String questionId = hashMap.get("question_id");
        Intent intent = new Intent(context, ReplyCommentNormalActivity.class);
        // Prefixing with "" turns a missing question_id into the text "null" rather than a null
        // extra.
        intent.putExtra("content_id", "" + questionId);
        intent.putExtra("app_id", 10060);
        AnimationUtil.setActivityAnimation(context, intent, 7);
    }

    private void openCommentListActivity(MethodCall call) {
        HashMap<String, String> hashMap = (HashMap<String, String>) call.arguments;
        if (hashMap == null) {
            return;
        }
        String questionId = hashMap.get("question_id");
        CommentDialog commentDialog = new CommentDialog(questionId,
                "", true, false);
        // The dialog is shown through the FragmentManager passed to the constructor, tagged with
        // the question id.
        commentDialog.show(fm, questionId);
    }

    private void openNewPage(MethodCall call) {
        try {
            // The argument is the page name string; a failed cast or open is swallowed after true
            // has already been replied.
            String skipName = (String) call.arguments;
            FlutterUtils.openNewPage(context, channelName, skipName, "2");
        } catch (Exception e) {
        }

    }

    private void exit(MethodChannel.Result result) {
        // popPage is answered with false and nothing is closed on the native side.
        result.success(false);
    }

    /**
     * Sends a call to Dart without waiting for a reply; channel must already be set by
     * registerWith.
     */
    public void invoke(String method, HashMap<String, String> argument) {
        channel.invokeMethod(method, argument);
    }

    public void invoke(String method, String argument) {
        channel.invokeMethod(method, argument);
    }

    public void registerWith(FlutterEngine flutterEngine) {
        // Creating a new channel replaces any earlier one, so invoke then targets the latest
        // engine.
        channel = new MethodChannel(flutterEngine.getDartExecutor(), channelName);
        channel.setMethodCallHandler(this);
    }
}

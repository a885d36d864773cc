/*
 * Builds request parameters for blog and media-platform endpoints, sends them through the shared
 * CloudBlobRequest, and hands each raw response string back to the caller through a callback. Read
 * requests put their fields in a Params map and use getData; write requests build a fastjson
 * JSONObject, turn it into a string, and send it with postData, postDataForm, postJsonData or
 * deleteData. Apart from videoTJ, every request passes both success and failure text to the same
 * onResult, so callers must read the string themselves to tell the two apart. Follow and collect
 * also parse the response, post an AttentionEvent or CollectEvent on EventBus when its code is 0,
 * and then show task tips or toasts. getInstance must be called before any request, because its
 * stored context feeds every subscriber, toast and string lookup.
 */
package com.drabetro.client.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.event.AttentionEvent;
import com.drabetro.client.event.CollectEvent;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.common.LogUtil;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlogRequest {
    /**
     * Holds the application context, not the caller's, so the singleton does not keep an activity
     * alive; every CmsSubscriber, TaskTipHelper call, toast and getString lookup here uses it.
     */
    private Context context;

    private BlogRequest(Context context) {
        this.context = context;
    }

    /**
     * Sent as the "type" value of follow; follow and postEventBus compare against it, so any other
     * value, including TYPE_CANCEL_FOLLOW, is handled as an unfollow.
     */
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_CANCEL_FOLLOW = 1;
    /**
     * Created on the first getInstance call and never reset.
     */
    private static BlogRequest INSTANCE;

    /**
     * The application context from the first call is kept for every later request. Contexts
     * passed on later calls are ignored once INSTANCE is set.
     */
    public static BlogRequest getInstance(Context context) {
        // The first call dereferences context, so it must not be null then; later calls never
        // touch the argument.
        if (INSTANCE == null) {
            INSTANCE = new BlogRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }


    /* 获取关注列表 */
    public void getAttentionList(int type, String catalogId, String regionId, int pageindex, int pagesize, final BlogCallback callback) {
        // Catalog and region are added only when non-empty, so a null or "" id drops that filter
        // instead of sending an empty value. Type, page index and page size are always sent.
        Params params = new Params();
        params.put("type", type);
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        if (!TextUtils.isEmpty(catalogId)) params.put("catalog", catalogId);
        if (!TextUtils.isEmpty(regionId)) params.put("region", regionId);
        // Same path as getPersonalBlogInfo; only the paging and filter parameters set the two
        // requests apart.
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                // Failure text reaches the same onResult as a success body, so the callback cannot
                // tell them apart by which method was called.
                callback.onResult(str);
            }
        });
    }


    /* 获取博客分类列表 */
    public void getBlogCategory(int pageIndex, int pageSize, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Paged catalog list; the response is forwarded untouched.
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/catalog", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }
    /* 获取矩阵博客分类列表 */
    public void getMatrixBlogCategory(int pageIndex, int pageSize, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Same paging as getBlogCategory, but against the region path.
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/region", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 获取博客首页列表 */
    public void getBlogMain(String workstatus, String type, String id, int pageIndex, int pageSize, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // The type argument goes out as content_type and workstatus as work_type.
        // getPersonalBlogMain sends its contentType under work_type instead, so the two methods do
        // not fill the same keys.
        params.put("content_type", type);
        params.put("work_type", workstatus);
        // id is joined into the path by string concatenation, so a null id becomes the literal
        // segment "null".
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/info/" + id, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 获取个人博客首页列表 */
    public void getPersonalBlogMain(String contentType, String status, int pageIndex, int pageSize, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        params.put("status", status);
        // contentType is sent under work_type, next to the status filter.
        params.put("work_type", contentType);
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/content", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 获取个人博客信息 */
    public void getPersonalBlogInfo(int type, final BlogCallback callback) {
        Params params = new Params();
        params.put("type", type);
        // Only the type is sent, with no paging, to the same path that getAttentionList pages
        // through.
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 关注/取关 */
    public void follow(final int type, final String cid, final BlogCallback callback) {
        // Only the follow type goes in the JSON body; cid is handed to postData as its own
        // argument.
        JSONObject params = new JSONObject();
        params.put("type", type);
        CloudBlobRequest.getInstance().postData("/guzzle/v1/mp/follow", params.toJSONString(), cid, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // The order is: EventBus notification, then the caller's callback, then the tip or
                // toast. Listeners therefore see the new follow state before the callback runs.
                postEventBus(type, cid, s);
                callback.onResult(s);
                // For a follow, the task tip is tried first, and the generic success toast appears
                // only when TaskListResult returns false. For an unfollow, only TaskListResult
                // runs and no fallback toast is shown. Both choices depend on the helper's return
                // value, not on the response code.
                if (type == TYPE_FOLLOW) {
                    if (!TaskTipHelper.TaskListResult(context, s)) {
                        // isUg picks between the two literal messages.
                        CloudBlobApplication.showToast(LanguageUtils.isUg(context) ? "ئەگىشىش مۇۋەپپەقىيەتلىك بولدى" : "关注成功");
                    }
                } else {
                    TaskTipHelper.TaskListResult(context, s);
                }
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 一键关注/取关 */
    public void oneKeyFollows(int type, List<String> ids, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        // Copies the ids in order, keeping duplicates; an empty list sends an empty array.
        for (int i = 0; i < ids.size(); i++) {
            array.add(ids.get(i));
        }
        params.put("mp_user_ids", array);
        params.put("type", type);
        // Sent as a form post, unlike follow's postData. No AttentionEvent is posted and no toast
        // is shown, so EventBus listeners are not told about bulk follows.
        CloudBlobRequest.getInstance().postDataForm("/guzzle/v1/mp/follows", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 关注/取关结果 */
    private void postEventBus(int type, String id, String requestRes) {
        // Parses the raw response and posts only when code is 0. For example, type 1 with code 0
        // posts AttentionEvent(id, false), while a non-zero code posts nothing.
        JSONObject jsonObject = JSONObject.parseObject(requestRes);
        if (jsonObject.getIntValue("code") == 0) {
            EventBus.getDefault().post(new AttentionEvent(id, type == TYPE_FOLLOW));
        }
    }

    /* 收藏/取消收藏 */
    public void collect(boolean isMp, final boolean isCollect, final String id, String trackId, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        // The boolean becomes the string action "add" or "del" that the collection endpoint
        // expects.
        if (isCollect) {
            params.put("type", "add");
        } else {
            params.put("type", "del");
        }
        params.put("cid", id);
        params.put("track_id", trackId);
        // isMp selects the guzzle or peony service. The same id is sent as cid in the body and
        // also passed separately to postData.
        String url = isMp ? "/guzzle/v1/collection" : "/peony/v1/collection";
        CloudBlobRequest.getInstance().postData(url, params.toJSONString(), id, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // The event is posted before the callback. Adding shows a toast only when
                // TaskResult returns false; removing always shows the cancel toast.
                postCollectEventBus(isCollect, id, isMp, s);
                callback.onResult(s);
                if (isCollect) {
                    if (!TaskTipHelper.TaskResult(context, s)){
                        CloudBlobApplication.showToast(LanguageUtils.isUg(context) ? "ساقلاش مۇۋەپپەقىيەتلىك بولدى" : "收藏成功");
                    }
                } else {
                    CloudBlobApplication.showToast(LanguageUtils.isUg(context) ? "يىغىپ ساقلاش ئەمەلدىن قالدۇرۇلدى" : "取消收藏成功");
                }
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 收藏/取消收藏结果 */
    private void postCollectEventBus(boolean isCollect, String id, boolean isGuzzle, String requestRes) {
        // Posts only on code 0. The event carries the id and the new state but not which service
        // handled it.
        JSONObject jsonObject = JSONObject.parseObject(requestRes);
        if (jsonObject.getIntValue("code") == 0) {
            EventBus.getDefault().post(new CollectEvent(id, isCollect));
        }
    }

    /* 获取用户相关信息 */
    public void getUserRelated(String contentType, String id, final BlogCallback callback) {
        Params params = new Params();
        // Both id and contentType are path segments on the v3 peony route; no query parameters are
        // added.
        String url = "/peony/v3/content/" + id + "/" + contentType + "/user_related";
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 订阅 */
    public void subscribe(String post_id, String type, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        params.put("post_id", post_id);
        params.put("subscribe_type", type);
        // The callback runs first, then TaskResult is called but its return value is ignored.
        // After that, the success toast from the string resource is always shown, whatever the
        // response contains, unlike follow, where a task tip replaces the toast.
        CloudBlobRequest.getInstance().postDataForm("/peony/v1/subscribe", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
                TaskTipHelper.TaskResult(context, s);
                CustomToastUtils.showCenterScreen(context, context.getString(R.string.subscription_successful));
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 取消订阅 */
    public void subscribeCancel(String post_id, String type, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        params.put("post_id", post_id);
        params.put("subscribe_type", type);
        // Sends the same fields as subscribe to the same path, but through deleteData, and then
        // always shows the unsubscribed toast.
        CloudBlobRequest.getInstance().deleteData("/peony/v1/subscribe", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
                TaskTipHelper.TaskResult(context, s);
                CustomToastUtils.showCenterScreen(context, context.getString(R.string.unsubscription_successful));
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /**
     * 点赞/取消点赞结果
     */
    private void postLikeEventBus(boolean isLike, String id, boolean isGuzzle, String requestRes) {
        // Posts a LikeEvent only when the parsed code is 0; isGuzzle plays no part in the event.
        JSONObject jsonObject = JSONObject.parseObject(requestRes);
        if (jsonObject.getIntValue("code") == 0) {
            EventBus.getDefault().post(new LikeEvent(id, isLike));
        }
    }


    /* 博客纯视频发布接口 */
    public void release(BlogReleaseEntity entity, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        // post_id is left out when null or empty, so the body for a new video has no post_id key
        // at all.
        if (!TextUtils.isEmpty(entity.postId)) {
            params.put("post_id", entity.postId);
        }
        params.put("title", entity.title);
        params.put("topic_id", entity.topicIds);
        params.put("category_id", entity.categoryId);
        params.put("contents", entity.contents);
        // series is always "svideo" for this endpoint, and the uploaded video's key is sent under
        // object_key, taken from entity.videoUrl.
        params.put("series", "svideo");
        params.put("origin", entity.isOrigin);
        params.put("object_key", entity.videoUrl);
        params.put("thumbnail", entity.thumbnail);
        params.put("duration", entity.duration);
        params.put("scale", entity.scale);
        params.put("orientation", entity.orientation);
        // Sent as a JSON body through postJsonData; the response goes to the callback unparsed,
        // with no event or toast.
        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/video/create", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 获取分类列表 */
    public void getChannel(int pageIndex, int pageSize, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // Paged category list from the guzzle service.
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/categorys", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 获取博客详情 */
    public void getBlogVideoDetail(boolean isGuzzle, String id, final BlogCallback callback) {
        Params params = new Params();

        // Defaults to the guzzle route and switches to peony when isGuzzle is false; the id is
        // then added as the last path segment.
        String url = "/guzzle/v1/content";
        if (!isGuzzle) {
            url = "/peony/v1/content";
        }
        CloudBlobRequest.getInstance().getData(url + "/" + id, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 上报统计数据 */
    public void videoTJ(String stats_id) {
        // No callback: failures are ignored, and on success the response is only passed to
        // TaskResult, which may show a task tip.
        Params params = new Params();
        CloudBlobRequest.getInstance().getData("/guzzle/v1/stats/" + stats_id, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                TaskTipHelper.TaskResult(context, s);
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    /**
     * Files a report on post_id with a numeric report_type, choosing the guzzle or peony system
     * route the same way getBlogVideoDetail does.
     */
    public void report(boolean isGuzzle, int type, String post_id, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        params.put("report_id", post_id);
        params.put("report_type", type);

        String url = "/guzzle/v1/system/report";
        if (!isGuzzle) {
            url = "/peony/v1/system/report";
        }
        CloudBlobRequest.getInstance().postJsonData(url, params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    //批量操作数据
    public void setWorkFlag(ArrayList<String> post_ids, boolean isDraft, final DraftRequest.DraftCallback callback) {
        JSONObject params = new JSONObject();
        // The id list is serialized as a JSON array and isDraft as a boolean work_flag; the result
        // goes to a DraftRequest callback instead of BlogCallback.
        params.put("ids", post_ids);
        params.put("work_flag", isDraft);
        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/content/workflag", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    public void read(String id, final DraftRequest.DraftCallback callback) {
        JSONObject params = new JSONObject();

        // Posts an empty JSON object; the id travels only in the path, here under the mp segment,
        // whereas cancelPop uses a path without it.
        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/mp/popupresult/cancel/" + id, params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    public void getWorkDetail(String orgId, String postId, final BlogCallback callback) {
        Params params = new Params();
        // Both the organisation id and the post id are path segments, and no query parameters are
        // sent.
        String url = "/guzzle/v1/mp/" + orgId + "/content/" + postId;
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    public void delete(String id, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        params.put("post_id", id);
        // The post to delete is named only by post_id in the JSON body.
        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/mp/content/delete", params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    public void cancelPop(String post_id, final BlogCallback callback) {
        JSONObject params = new JSONObject();

        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/popupresult/cancel/" + post_id, params.toJSONString(),
                String.class, new CmsSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        // callback may be null here; both branches check it, so this request can
                        // be sent without a listener. Most other methods would throw on a null
                        // callback.
                        if (callback != null) {
                            callback.onResult(s);
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        if (callback != null) {
                            callback.onResult(str);
                        }
                    }
                });
    }

    /**
     * Log tag used by update when it logs the request body.
     */
    private static final String TAG = "BlogRequest";

    /**
     * 编辑博客视频
     */
    public void update(BlogReleaseEntity blogReleaseEntity, final BlogCallback callback) {
        // Only title, post_id, contents and thumbnail are sent. Topic, category, video key and the
        // other release fields are not part of an edit.
        JSONObject json = new JSONObject();
        json.put("title", blogReleaseEntity.title);
        json.put("post_id", blogReleaseEntity.postId);
        json.put("contents", blogReleaseEntity.contents);
        json.put("thumbnail", blogReleaseEntity.thumbnail);
        // Writes the full request body to the error log before sending.
        LogUtil.e(TAG, json.toJSONString());

        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/video/update", json.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // Null-checked like cancelPop, so update can be sent without a callback.
                if (callback != null) {
                    callback.onResult(s);
                }
            }

            @Override
            public void onFailure(String str) {
                if (callback != null) {
                    callback.onResult(str);
                }
            }
        });
    }

    /* 是否已经被关注 */
    public void isFollowed(String id, final BlogCallback callback) {
        JSONObject params = new JSONObject();
        // Uses a POST with an empty JSON object; the id to check is carried only in the path.
        CloudBlobRequest.getInstance().postJsonData("/guzzle/v1/mp/is_followed/" + id, params.toJSONString(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {

                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }

    /* 搜索 */
    public void searchOA(int pageIndex, int pageSize, String keyword, final BlogCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        // The keyword is sent as given, with no trimming or empty check, together with the paging
        // values.
        params.put("keyword", keyword);
        CloudBlobRequest.getInstance().getData("/guzzle/v1/mp/search", params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String str) {
                callback.onResult(str);
            }
        });
    }


    /**
     * Receives either the raw response body or the failure text from CmsSubscriber, with nothing
     * to show which one it is.
     */
    public interface BlogCallback {
        void onResult(String data);
    }
}

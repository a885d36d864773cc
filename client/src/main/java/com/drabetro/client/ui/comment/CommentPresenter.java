/*
 * Turns the raw JSON replies of CommentRequest into view callbacks. Comment pages and reply pages
 * both go through parse, which marks each comment as a header row or an item row. Like results
 * become a success flag plus an optional task tip. Each callback checks the view first, and the
 * reply and like callbacks hand back the row position they were given.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.data.model.CommentDetailEntity;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;
import com.drabetro.client.data.model.TaskTip;

import java.util.ArrayList;

/**
 * Loads comment pages and replies through CommentRequest. A page answers
 * {code, data: {total, count, comments}}; comments become header rows, replies item rows. Results
 * after detachView are dropped; a failed page reaches the view as null.
 */
public class CommentPresenter extends BasePresenter<CommentContract.ICommentView> implements CommentContract.ICommentPresenter {
    private CommentRequest request;

    public CommentPresenter(Context context) {
        super(context);
        request = CommentRequest.getInstance(context);
    }

    /**
     * Returns null for a nonzero code, bad JSON or any exception, such as a missing data object;
     * absent comments give an empty section list.
     */
    private static CommentDetailEntity parse(String result, boolean isHeader) {
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getIntValue("code") == 0) {
                CommentDetailEntity entity = jsonObject.getJSONObject("data").toJavaObject(CommentDetailEntity.class);
                // Built fresh from comments in the same order, one CommentSection per comment.
                entity.sections = new ArrayList<>();
                for (int i = 0; entity.comments != null && i < entity.comments.size(); i++) {
                    entity.sections.add(new CommentSection(isHeader, entity.comments.get(i)));
                }
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getCommentList(boolean isMp, String postId, int pageNo, int pageSize) {
        request.getComment(isMp, postId, pageNo, pageSize, result -> {
            if (view != null) {
                // true makes top-level comments header rows.
                view.getCommentListResult(parse(result, true));
            }
        });
    }

    @Override
    public void getSubCommentList(boolean isMp, String postId, String gid, int pageNo, int pageSize, int position) {
        request.getSubComment(isMp, postId, gid, pageNo, pageSize, result -> {
            if (view != null) {
                // false makes replies item rows; position tells the view which comment they belong
                // to.
                view.getSubCommentListResult(parse(result, false), position);
            }
        });
    }

    @Override
    public void like(boolean isMp, boolean isLike, String gid, String postId, int position) {
        request.like(isMp, isLike, gid, postId, result -> {
            if (view == null) {
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A success without data gives a null task tip.
                    view.likeResult(true, position, data == null ? null : TaskTip.createTaskTipFromJson(data.getJSONObject("task_tip")));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on a nonzero code or an exception, reporting failure for the same row.
            view.likeResult(false, position, null);
        });
    }
}

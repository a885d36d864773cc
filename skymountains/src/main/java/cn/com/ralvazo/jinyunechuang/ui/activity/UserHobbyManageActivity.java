/*
 * Displays the user's liked and disliked tags as two rows of colored pills and lets the user
 * delete tags from either row. Each resume fetches both lists again, and onGetUserHobbyRequest
 * swaps them in and redraws through refreshView, which rebuilds both layouts with updateContent.
 * The isEditing flag is shared by both rows and decides what a tap on a tag does: outside edit
 * mode a tap opens a search for that tag, and in edit mode a tap removes the tag locally and
 * queues its id in removeList. Pressing the complete button sends the queued ids in one request,
 * and onInteractRequest clears the queue once that request returns.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserHobbyBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserHobbyRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.AutoNewLineLayout;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣管理
 * 进入页面，拉取最新用户兴趣标签列表。
 * 如果列表为空，在界面显示提示。
 * 点击标签跳转至SearchActivity去查看标签关联新闻列表。
 * 长按标签切换编辑状态，编辑状态下点击标签可以删除。编辑完毕后点完成提交删除并恢复显示。
 */
public class UserHobbyManageActivity extends BaseActivity {
    private TextView tvTipsInterest, tvTipsUnInterets, tvBtnEditComplete;
    private AutoNewLineLayout llInterestLayout, llUnInterestLayout;
    private boolean isEditing;
    /**
     * Ten like colors, used in order by tag position through getColor, so the eleventh like tag
     * (index 10) reuses like_1.
     */
    int[] colorLike = {R.color.like_1, R.color.like_2, R.color.like_3, R.color.like_4, R.color.like_5,
            R.color.like_6, R.color.like_7, R.color.like_8, R.color.like_9, R.color.like_10};
    /**
     * Seven dislike colors, so the eighth dislike tag (index 7) wraps back to dislike_1.
     */
    int[] colorDislike = {R.color.dislike_1, R.color.dislike_2, R.color.dislike_3, R.color.dislike_4, R.color.dislike_5,
            R.color.dislike_6, R.color.dislike_7};
    /**
     * Both lists are replaced wholesale by each fetch and are shortened in place by edit-mode
     * taps, which makes them the local source of truth between fetches.
     */
    private ArrayList<UserHobbyBean.Like> dislike = new ArrayList<>();
    private ArrayList<UserHobbyBean.Like> like = new ArrayList<>();
    /**
     * Tag ids removed locally but not yet sent. Cleared after the delete request succeeds or when a
     * fetch replaces the local lists.
     */
    private ArrayList<String> removeList = new ArrayList<>();

    public static void startActivity(Context activity) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, UserHobbyManageActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_hobby_manage;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jinYunActionBar = (JinYunActionBar) findViewById(R.id.ab_user_hobby_manage);
        jinYunActionBar.initBackActoinBar("兴趣管理");
        tvTipsInterest = (TextView) findViewById(R.id.tv_user_hobby_interest);
        tvTipsUnInterets = (TextView) findViewById(R.id.tv_user_hobby_uninterest);
        llInterestLayout = (AutoNewLineLayout) findViewById(R.id.auto_nll_my_interested);
        llUnInterestLayout = (AutoNewLineLayout) findViewById(R.id.auto_nll_my_uninterested);
        tvBtnEditComplete = (TextView) findViewById(R.id.tv_user_hobby_btn_edit_over);
        tvBtnEditComplete.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the tag search page reloads
        // both lists.
        getUserHobby();
    }

    private void getUserHobby() {
        GetUserHobbyRequest likeRequest = new GetUserHobbyRequest("");
        request(likeRequest);
    }

    public void onGetUserHobbyRequest(UserHobbyBean bean) {
        // Any code other than 1 leaves lists and view untouched; the casts require the result
        // lists to be ArrayList instances or they throw ClassCastException.
        if (bean.getCode() == 1) {
            dislike = (ArrayList<UserHobbyBean.Like>) bean.getResult().getDislike();
            like = (ArrayList<UserHobbyBean.Like>) bean.getResult().getLike();
            // The fetched lists replace the local ones, so queued ids that were removed locally
            // but never sent are discarded here rather than sent later.
            removeList.clear();
            refreshView();
        }
    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);
    }

    private void refreshView() {
        updateContent(llInterestLayout, like, true);
        updateContent(llUnInterestLayout, dislike, false);
        // The button's visibility is only updated when at least one list has tags; when both are
        // empty it keeps whatever visibility it last had.
        if (!(like.size() == 0) || !(dislike.size() == 0)) {
            tvBtnEditComplete.setVisibility(isEditing ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updateContent(AutoNewLineLayout layout, List<UserHobbyBean.Like> list, boolean isLikeList) {
        // The layout is emptied and rebuilt on every refresh, so each tag's listeners and captured
        // index are recreated from the current list state.
        layout.clearAll();
        if (list.size() > 0) {
            if (isLikeList) {
                tvTipsInterest.setVisibility(View.GONE);
            } else {
                tvTipsUnInterets.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_hobby, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_tag_name);
                ImageView ivDelet = (ImageView) view.findViewById(R.id.iv_hobby_del);
                // The delete icon shows only in edit mode, and INVISIBLE keeps its space so tag
                // size does not change when toggling.
                ivDelet.setVisibility(isEditing ? View.VISIBLE : View.INVISIBLE);
                tv.setTextColor(Color.WHITE);
                final UserHobbyBean.Like ll = list.get(i);
                tv.setText(ll.getText());
                if (isLikeList) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(UIKits.dip2Px(this, 50.0F));
                    drawable.setColor(getResources().getColor(getColor(colorLike, i)));
                    tv.setBackground(drawable);
                } else {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(UIKits.dip2Px(this, 50.0F));
                    drawable.setColor(getResources().getColor(getColor(colorDislike, i)));
                    tv.setBackground(drawable);
                }
                layout.addLayoutView(view);
                final int finalI = i;
                // The listener is picked once at build time; toggling isEditing takes effect
                // because refreshView rebuilds every tag. In edit mode finalI is still valid
                // because each removal triggers a rebuild: removing index 1 from [a, b, c] gives
                // [a, c], and the rebuild gives c index 1.
                view.setOnClickListener(isEditing ? new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLikeList) {
                            like.remove(finalI);
                        } else {
                            dislike.remove(finalI);
                        }
                        // The tag disappears locally right away but is only deleted on the server
                        // when the complete button is pressed.
                        removeList.add(ll.getTagId());
                        refreshView();
                    }
                } : new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchActivity.startMe(UserHobbyManageActivity.this, ll.getText());
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Because isEditing is a single field, a long press on any tag switches
                        // both rows into or out of edit mode together.
                        isEditing = !isEditing;
                        refreshView();
                        return false;
                    }
                });
            }
        } else {
            // The empty tip is suppressed in edit mode, so removing the last tag while editing
            // leaves the row blank until editing ends and the view refreshes.
            if (!isEditing) {
                if (isLikeList) {
                    tvTipsInterest.setVisibility(View.VISIBLE);
                } else {
                    tvTipsUnInterets.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void removeTagRequest(List<String> tagId) {
        InteractRequest request = InteractRequest.creatHobbyRequest(tagId);
        request(request, "正在删除...");
    }

    public void onInteractRequest() {
        // The lists already reflect the removals, so clearing the queue and redrawing is enough;
        // nothing is fetched again here.
        removeList.clear();
        refreshView();
    }

    private int getColor(int[] array, int index) {
        // Position wraps around the array: with ten like colors, index 12 gives 12 % 10 = 2, which
        // is like_3; the index is always a non-negative loop counter, so the modulo never goes
        // negative.
        int arrayIndex = index % array.length;
        int color;
        if (index >= 0 && index <= array.length) {
            color = array[arrayIndex];
        } else {
            color = array[arrayIndex];
        }
        return color;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                // Edit mode ends before leaving, and the lists handed to the tag search page
                // include any local removals that have not been sent.
                isEditing = false;
                SearchTagActivity.startPage(this, like, dislike);
                break;
            case R.id.tv_user_hobby_btn_edit_over:
                // Ending edit mode and sending queued ids happen together; the request goes out
                // only when something was removed, and refreshView then hides the delete icons and
                // the button.
                isEditing = false;
                if (removeList.size() > 0) {
                    removeTagRequest(removeList);
                }
                refreshView();
                break;
        }
    }
}

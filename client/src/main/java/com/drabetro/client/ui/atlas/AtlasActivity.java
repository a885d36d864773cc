/*
 * Shows a picture-gallery post full screen: images are paged in a ViewPager with a title, an
 * "n/total" counter and a foldable caption, above a bar for liking, collecting, commenting and
 * sharing. The launch intent supplies DetailParams, afterInitView asks the presenter for the post,
 * and getDetailResult stores the returned NewsDetailEntity, builds the pager adapter and picks the
 * bottom bar from the post's review status. Like and collect state come from a separate JSON
 * request, and the presenter's likeResult and collectResult callbacks flip the local flags and
 * restyle the icons. onResume and onPause bracket reading time and the share of images reached for
 * analytics. A pull-up at the bottom or the next button opens the following post and closes this
 * one.
 */
package com.drabetro.client.ui.atlas;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.data.model.TaskTip;
import com.drabetro.client.data.model.UserRelated;
import com.drabetro.client.databinding.ActivityAtlasBinding;
import com.drabetro.client.event.ReadEvent;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.article.ManuscriptDetailContract;
import com.drabetro.client.ui.article.ManuscriptDetailPresenter;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.comment.ReplyCommentNormalActivity;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.GuideHelper;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.Common;
import com.drabetro.common.FontUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AtlasActivity extends BaseMvpActivity<ActivityAtlasBinding, ManuscriptDetailContract.IManuscriptDetailPresenter> implements ViewPager.OnPageChangeListener, ManuscriptDetailContract.IManuscriptDetailView {
    /**
     * Start of the current visible period, reset in each onResume; readStatistics and onDestroy
     * turn the gap to "now" into whole seconds.
     */
    private long currentTime = System.currentTimeMillis();
    private PhotoViewPagerAdapter mAdapter;
    /**
     * Images of the loaded post; stays null until getDetailResult runs, and onPageSelected indexes
     * into it.
     */
    private List<PayLoad> gallery;
    /**
     * Launch parameters read in initData; isMp from here picks the caption source and the
     * like/collect endpoint.
     */
    private DetailParams detailParams;
    /**
     * Null until the detail request succeeds, so every click handler that needs post data returns
     * early while it is null.
     */
    private NewsDetailEntity detailEntity;
    /**
     * Caption currently shown: the post brief for isMp posts, otherwise the selected image's own
     * description.
     */
    private String mDesc = "";
    /**
     * Fraction of the gallery reached, from the most recently selected page; sent with the reading
     * duration.
     */
    private float percent = 0;
    /**
     * Tracks whether retract last expanded (true) or folded (false) the caption through the
     * toggle.
     */
    boolean bbZanKai = false;

    @Override
    protected void initStatusBar() {
        // Draws content behind a light-text status bar with the navigation bar excluded;
        // afterInitView then pushes the title row down by the status bar height.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        // Without a DetailParams extra there is no post to load, so the screen finishes
        // immediately.
        super.initData();
        QtTrackAgent.skipMe(this,null);
        Intent intent = getIntent();
        if (intent != null) {
            detailParams = (DetailParams) intent.getSerializableExtra("DetailParams");
        }
        
        if (detailParams == null) {
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the timer here means time spent in the background is not counted as reading
        // time.
        currentTime = System.currentTimeMillis();
        TAController.getRecorder().onPageStart(getClass().getSimpleName());
        QuickTrackingHelper.trackDetailsPageEvent(activity, true, detailEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Duration and percentage are reported before the page-end event, while the timer still
        // holds the resume time.
        readStatistics();

        // When the detail has not loaded yet, ids fall back to "0" and text fields to an empty
        // string so the page-end event can still be sent.
        TRSExtrasBuilder builder = new TRSExtrasBuilder()
                .pageType("图片详情")
                .eventName("图片详情")
                .selfObjectID(detailEntity == null ? "0" : detailEntity.extId)
                .objectName(detailEntity == null ? "" : detailEntity.title)
                .objectType("C01")
                .objectID(detailEntity == null ? "0" : detailEntity.extId)
                .outerUrl(detailEntity == null ? "" : detailEntity.shareLink);

        // The built extras map gets extra "se_" keys added before it is handed to the page-end
        // recorder.
        Map<String, Object> map = builder.build();
        map.put("se_code", "A0010");
        map.put("se_name", "阅读文章");
        map.put("se_ot", "C01");
        map.put("se_pt", "图片详情");
        map.put("se_oid", detailEntity == null ? "0" : detailEntity.extId);
        map.put("se_soid", detailEntity == null ? "0" : detailEntity.extId);
        TAController.getRecorder().onPageEnd(getClass().getSimpleName(), map);
        QuickTrackingHelper.trackDetailsPageEvent(activity, false, detailEntity);
    }

    /**
     * Sends seconds since the last resume plus percent, only when the post is loaded and has a
     * trackId. Example: resumed at 10,000 ms, paused at 25,500 ms gives 15,500 / 1000 = 15 seconds
     * (integer division drops the remainder).
     */
    private void readStatistics() {
        if (detailEntity == null) return;

        long currentTime = (System.currentTimeMillis() - this.currentTime) / 1000;
        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJReadDurationAndPercent(activity, detailEntity.trackId, currentTime, percent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Elapsed seconds since the last resume, sent with the post id from the launch parameters
        // rather than the loaded entity.
        long currentTime = (System.currentTimeMillis() - this.currentTime) / 1000;
        if (detailParams == null) return;
        DetailRequest.getInstance(activity).videoStatistics(false, currentTime, detailParams.postId, null);
    }

    @Override
    protected ManuscriptDetailContract.IManuscriptDetailPresenter createPresenter() {
        return new ManuscriptDetailPresenter(activity);
    }

    @Override
    protected void afterInitView() {
        // With no parameters there is nothing to load, so no listeners are attached and no request
        // is made.
        super.afterInitView();
        if (detailParams == null) return;
        //设置 view 对齐屏幕顶端
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewBinding.rlTitle.getLayoutParams();
        // Because the window is full screen, the title row would otherwise sit under the status
        // bar.
        lp.topMargin = StatusBarHelper.getStatusBarHeight(this);
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.photoViewPager.setOnPageChangeListener(this);
        viewBinding.ivBottomLikeIcon.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Sends the wished-for state (the opposite of isLiked); the local flag only changes
            // when likeResult reports success.
            mPresenter.like(detailParams.isMp, !detailEntity.isLiked, false, detailEntity.postId, detailEntity.trackId,false);
            QuickTrackingHelper.reportDetailsPageClickEvent(this,"点赞",detailEntity);
            ClickTracker.trackViewOnClick(v);
        });

        // Collecting needs a logged-in user, so the login flow is started first and the click ends
        // there.
        viewBinding.llCollect.setOnClickListener(v -> {
            if (!AccountUtils.isLogin(activity)) {
                OneClickLoginHelper.login(activity);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            mPresenter.collect(detailParams.isMp, !detailEntity.isCollection, detailEntity.postId, detailEntity.trackId);
            ClickTracker.trackViewOnClick(v);
        });

        // Result arrives in getDetailResult, which fills detailEntity and gallery; until then the
        // pager is empty.
        mPresenter.getDetail(detailParams.isMp, detailParams.postId, detailParams.contentType);

        ViewUtils.setBackground(this, viewBinding.llCommentInput, 0, R.color.white_90, R.color.white_90, getResources().getDimensionPixelSize(R.dimen.qb_px_20), 0);
        // Stays disabled until getDetailResult sees a status that allows commenting.
        viewBinding.tvSendComment.setEnabled(false);

        // The three entry points open the same reply screen with type 0 for text, 1 for emoji and
        // 2 for voice.
        viewBinding.llCommentInput.setOnClickListener(v -> {
            startCommentReplyActivity(0);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivEmojiComment.setOnClickListener(v -> {
            startCommentReplyActivity(1);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivVoiceComment.setOnClickListener(v -> {
            startCommentReplyActivity(2);
            ClickTracker.trackViewOnClick(v);
        });

        // When comments are disabled a toast replaces the dialog; if the detail has not loaded,
        // showCommentDialog returns without showing anything.
        viewBinding.tvCommentIcon.setOnClickListener(v -> {
            if (detailEntity != null && !detailEntity.enableComment) {
                CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            showCommentDialog();
            ClickTracker.trackViewOnClick(v);
        });
        // A tap toggles between folded and expanded caption; isReset false makes retract switch
        // state instead of resetting.
        viewBinding.tvRetract.setOnClickListener(v -> {
            retract(mDesc, false);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.llShare.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            ShareParams params = new ShareParams.Builder().shareUrl(detailEntity.shareLink).desc(detailEntity.brief).style(detailEntity.style.model).publishAt(detailEntity.publishAt)
                    .publishAtStr(detailEntity.publishAtStr).contentType(detailEntity.contentType).thumb(detailEntity.shareImageUrl).title(detailEntity.title).id(detailEntity.postId)
                    .trackId(detailEntity.trackId).extId(detailEntity.extId).isMp(detailEntity.mp).hasReportBtn(true)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params);
            ClickTracker.trackViewOnClick(v);
        });

        // Refresh is off and load-more only fires on an explicit pull, which navigates to the next
        // post instead of loading more items.
        viewBinding.refreshFooter.setMode(true);
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> openNextActivity());
    }

    /**
     * Opens the post after this one and finishes this screen. If there is no next item, or it
     * lacks a postId or contentType, the user gets a "bottom reached" toast and finishLoadMore
     * stops the footer's loading state.
     */
    public void openNextActivity() {
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.nextPubMedia == null || detailEntity.nextPubMedia.postId == null ||
                detailEntity.nextPubMedia.contentType == null) {
            CustomToastUtils.showCenterScreen(activity, R.string.have_bottom);
            viewBinding.smartRefreshLayout.finishLoadMore();
            return;
        }
        DetailParams params = new DetailParams();
        params.url = detailEntity.nextPubMedia.url;
        params.postId = detailEntity.nextPubMedia.postId;
        params.isMp = detailEntity.mp;
        // Content of type "eqxiu" is opened as "h5"; every other type is passed through unchanged.
        params.contentType = "eqxiu".equals(detailEntity.nextPubMedia.contentType) ? "h5" : detailEntity.nextPubMedia.contentType;
        // Marks the next post as read under the key postId + "isRed" and posts a ReadEvent so
        // listeners can update its read state.
        SharedPreferencesHelper.getInstance(activity).saveKey(params.postId + "isRed", true);
        EventBus.getDefault().post(new ReadEvent(params.postId));
        // Audio albums get cposition -1; other types keep the DetailParams default.
        if ("audio_album".equals(params.contentType)) {
            params.cposition = -1;
        }
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        // The slide-out animation applies to this screen, and finish() removes it so going back
        // skips the gallery just left.
        overridePendingTransition(0, R.anim.slide_top_go_gone);
        finish();
    }

    private void showCommentDialog() {
        if (detailEntity == null) return;
        // The postId doubles as the fragment tag for the dialog.
        CommentDialog dialog = new CommentDialog(detailEntity.postId, detailEntity.trackId, detailEntity.enableComment, detailParams.isMp);
        dialog.show(getSupportFragmentManager(), detailEntity.postId);
    }

    /**
     * type is stored on CommentEntity to tell the reply screen which input it was opened from.
     * Comments disabled produces a toast, and a missing login, when anonymous comments are not
     * allowed, starts the login flow instead.
     */
    private void startCommentReplyActivity(int type) {
        if (detailEntity == null) return;

        if (!detailEntity.enableComment) {
            CustomToastUtils.showCenterScreen(activity, R.string.comment_close);
            return;
        }
        if (!new MenuListEntity().getCommentAnonymous() &&
                !AccountUtils.isLogin(activity)) {
            OneClickLoginHelper.login(activity);
            return;
        }
        Intent intent = new Intent(activity, ReplyCommentNormalActivity.class);
        CommentEntity entity = new CommentEntity();
        entity.contentId = detailEntity.postId;
        entity.trackId = detailEntity.trackId;
        entity.isMp = detailParams.isMp;
        entity.commentType = 0;
        entity.type = type;
        intent.putExtra("CommentEntity", entity);
        // The reply screen is started through AnimationUtil with animation style 7 rather than a
        // plain startActivity.
        AnimationUtil.setActivityAnimation(activity, intent, 7);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the counter, percent and caption for the page just shown. Example: with 5 images and
     * position 2 the counter shows 3 and percent = 3 / 5 = 0.6.
     */
    @Override
    public void onPageSelected(int position) {
        PayLoad payLoad = gallery.get(position);

        percent = (position + 1) / (float) gallery.size();
        viewBinding.tvCurrentSize.setText(String.valueOf(position + 1));

        // isMp posts share one brief across all pages; other posts show each image's description,
        // or an empty string if it is missing.
        if (detailParams.isMp) {
            mDesc = (detailEntity != null && !TextUtils.isEmpty(detailEntity.brief)) ? detailEntity.brief : "";
        } else {
            mDesc = (payLoad != null && !TextUtils.isEmpty(payLoad.description)) ? payLoad.description : "";
        }
        // true resets the caption to its folded form for the new page.
        retract(mDesc,true);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fills the screen once the presenter returns the post; a null entity leaves the screen empty.
     * The guide dialog only appears when a next post with a postId exists.
     */
    @Override
    public void getDetailResult(int code, NewsDetailEntity detailEntity) {
        if (detailEntity == null) return;

        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            GuideHelper.showDetailNewsGuideDialog(activity);
        }

        // The page-view event is attributed to the author for isMp posts and to the current user
        // otherwise.
        MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_PV,
                detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);

        if (!StringUtils.isEmpty(detailEntity.trackId)) {
            StatisticalUtils.getInstance().StatisticalTJ(this, StatisticalUtils.STATISTICAL_VIEW, detailEntity.trackId);
        }
        // The more button shares with report enabled and passes the entity itself to the share
        // dialog, unlike the bottom share button.
        viewBinding.ivMoreWhite.setOnClickListener(v -> {
            if (detailEntity == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            ShareParams params = new ShareParams.Builder().shareUrl(detailEntity.shareLink)
                    .hasReportBtn(true)
                    .id(detailEntity.postId)
                    .trackId(this.detailEntity.trackId)
                    .extId(this.detailEntity.extId)
                    .isMp(detailParams.isMp)
                    .contentType(detailEntity.contentType)
                    .title(detailEntity.title)
                    .thumb(detailEntity.shareImageUrl)
                    .publishAt(detailEntity.publishAt)
                    .publishAtStr(detailEntity.publishAtStr)
                    .build();
            ShareHelper.getInstance(activity).showShareDialog(activity, params, this.detailEntity);
            ClickTracker.trackViewOnClick(v);
        });
        // From here on, the click handlers set up in afterInitView see a non-null entity.
        this.detailEntity = detailEntity;
        gallery = detailEntity.gallery;
        mAdapter = new PhotoViewPagerAdapter(activity, gallery);
        viewBinding.photoViewPager.setAdapter(mAdapter);

        viewBinding.tvAtlasTitle.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.tvAtlasTitle.setText(detailEntity.title);

        // Combined with tvCurrentSize this reads as "1/N" on the first page.
        viewBinding.tvTotalSize.setText("/" + gallery.size());

        if (detailParams.isMp) {
            mDesc = (this.detailEntity != null && !TextUtils.isEmpty(this.detailEntity.brief)) ? this.detailEntity.brief : "";
        } else {
            // Only the first image's description is used here; onPageSelected handles later pages.
            mDesc = (gallery != null && gallery.get(0) != null && !TextUtils.isEmpty(gallery.get(0).description)) ? gallery.get(0).description : "";
        }
        retract(mDesc,true);

        // Shows the expand toggle only when getRetractContent reports the first caption needs
        // folding.
        if (UnfoldTextViewHelper.getInstance(this).getRetractContent(viewBinding.tvDesc, mDesc)) {
            viewBinding.tvRetract.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvRetract.setVisibility(View.GONE);
        }

        viewBinding.tvCurrentSize.setText(String.valueOf(1));

        // Counts the first image as read. Example: 4 images gives 1 / 4 = 0.25.
        percent = 1 / (float) gallery.size();

        // Like and collect flags are fetched separately; the icons keep their initial look until
        // that reply arrives.
        getLikeState(detailEntity);

        // Zero is shown as blank spaces instead of a "0"; other counts go through
        // Common.friendlyPv.
        if (detailEntity.commentCount == 0) {
            viewBinding.tvCommentCount.setText("    ");
        } else {
            viewBinding.tvCommentCount.setVisibility(View.VISIBLE);
            viewBinding.tvCommentCount.setText(Common.friendlyPv(detailEntity.commentCount));
        }

        // Status 2 shows the rejected bar in place of the comment bar; both the reason text and
        // its arrow open the same dialog showing detailEntity.reason.
        if (2 == detailEntity.status) {
            viewBinding.tvRejectReason.setText(getString(R.string.contribute_rejected));
            FontUtils.setDefaultTextIcon(this, viewBinding.tvIconRejected, R.color.white, R.string.txt_icon_x);
            FontUtils.setDefaultTextIcon(activity, viewBinding.tvReasonMoreIcon, R.color.white, R.string.txt_icon_right);

            viewBinding.llRejected.setVisibility(View.VISIBLE);
            viewBinding.llUnderReview.setVisibility(View.GONE);
            viewBinding.llComment.setVisibility(View.GONE);
            viewBinding.tvRejectReason.setOnClickListener(v -> {
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setTitle(getString(R.string.rejected_reason_label))
                        .setSingleButton(true)
                        .setHint(detailEntity.reason)
                        .setRightText(getString(R.string.i_see))
                        .show();
                ClickTracker.trackViewOnClick(v);
            });
            viewBinding.tvReasonMoreIcon.setOnClickListener(v -> {
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setTitle(getString(R.string.rejected_reason_label))
                        .setSingleButton(true)
                        .setHint(detailEntity.reason)
                        .setRightText(getString(R.string.i_see))
                        .show();
                ClickTracker.trackViewOnClick(v);
            });
        } else if (1 == detailEntity.status) {
            viewBinding.llComment.setVisibility(View.VISIBLE);
            viewBinding.llUnderReview.setVisibility(View.GONE);
            viewBinding.llRejected.setVisibility(View.GONE);
            viewBinding.tvSendComment.setEnabled(true);
        } else if (detailEntity.status == 0) {
            FontUtils.setDefaultTextIcon(activity, viewBinding.tvIconUnderReview, R.color.white, R.string.txt_icon_history);
            viewBinding.llUnderReview.setVisibility(View.VISIBLE);
            viewBinding.llRejected.setVisibility(View.GONE);
            viewBinding.llComment.setVisibility(View.GONE);
        } else {
            viewBinding.llComment.setVisibility(View.VISIBLE);
            viewBinding.llUnderReview.setVisibility(View.GONE);
            viewBinding.llRejected.setVisibility(View.GONE);
            viewBinding.tvSendComment.setEnabled(true);
        }

        // With comments off, the input shows a centered "closed" hint, the emoji and voice buttons
        // are hidden, and the count is cleared even if it was set above.
        if (!detailEntity.enableComment) {
            viewBinding.tvSendComment.setHint(R.string.comment_close);
            viewBinding.tvSendComment.setGravity(Gravity.CENTER);
            viewBinding.ivEmojiComment.setVisibility(View.GONE);
            viewBinding.ivVoiceComment.setVisibility(View.GONE);
            viewBinding.tvCommentCount.setText("");

        } else {
            viewBinding.tvSendComment.setHint(R.string.send_comment_atlas);
            viewBinding.ivEmojiComment.setVisibility(View.VISIBLE);
            viewBinding.ivVoiceComment.setVisibility(View.VISIBLE);
        }

        // Without a next post the button is hidden and load-more is disabled, so the pull-up
        // gesture does nothing.
        if (detailEntity.nextPubMedia != null && !StringUtils.isEmpty(detailEntity.nextPubMedia.postId)) {
            viewBinding.ivNext.setVisibility(View.VISIBLE);
            viewBinding.ivNext.setOnClickListener(v -> {
                openNextActivity();
                ClickTracker.trackViewOnClick(v);
            });
        } else {
            viewBinding.ivNext.setVisibility(View.GONE);
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Posts {"contents":[{"content_type":..., "uid":postId}]}; isMp selects one of two endpoints.
     * On a reply with code 0, the first element of data.contents sets isLiked and isCollection and
     * both icons are restyled. Failures are ignored, so the icons keep their default look.
     */
    private void getLikeState(NewsDetailEntity entity) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content_type", entity.contentType);
        jsonObject.put("uid", entity.postId);
        array.add(jsonObject);
        object.put("contents", array);

        String path = detailParams.isMp ? "/guzzle/v3/content/related" : "/peony/v3/contents/related";
        CloudBlobRequest.getInstance().postJsonData(path, object.toJSONString(),
                String.class, new CmsSubscriber<String>(activity) {
                    @Override
                    public void onSuccess(String data) {
                        if (JSON.parseObject(data).getIntValue("code") == 0) {
                            JSONObject jsonObject = JSON.parseObject(data).getJSONObject("data").getJSONArray("contents").getJSONObject(0);

                            UserRelated entity = UserRelated.createUserRelatedFromJson(jsonObject);
                            // Writes to the field, not to the entity parameter; getDetailResult
                            // has already assigned the field, so both are the same object.
                            detailEntity.isLiked = entity.isLike;
                            setLikeStyle();
                            detailEntity.isCollection = entity.isCollect;
                            setCollectStyle();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Counts above zero are shown as a number and anything else as spaces; the icon is red when
     * liked and white otherwise.
     */
    private void setLikeStyle() {
        if (detailEntity.likeCount > 0) {
            viewBinding.tvBottomLikeCount.setText(detailEntity.likeCount + "");
        } else {
            viewBinding.tvBottomLikeCount.setText("    ");
        }
        viewBinding.ivBottomLikeIcon.setImageResource(detailEntity.isLiked ? R.mipmap.iv_like_red : R.mipmap.iv_like_white);
    }

    private void setCollectStyle() {
        if (detailEntity.isCollection) {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_yellow);
        } else {
            viewBinding.ivCollectIcon.setImageResource(R.mipmap.iv_collect_white);
        }
    }

    @Override
    public void getDetailHtmlResult(int code, NewsDetailEntity detailEntity) {

    }

    @Override
    public void getPbVoiceResult(PbVoiceEntity entity) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    /**
     * The flag and count change only when like is true. Example: 4 likes, not liked, then a
     * successful like gives isLiked true and likeCount 5. The icon is restyled and the result
     * reported either way.
     */
    @Override
    public void likeResult(boolean like, TaskTip taskTip) {
        if (like) {
            detailEntity.isLiked = !detailEntity.isLiked;
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_LIKE,
                    detailEntity.mp ? detailEntity.mpUserId : AccountUtils.getUserId(activity), detailEntity.postId);

            if (detailEntity.isLiked) {
                detailEntity.likeCount += 1;
            } else {
                detailEntity.likeCount -= 1;
            }
        }
        setLikeStyle();
        QuickTrackingHelper.reportDetailsPageClickResultEvent(this,"点赞", detailEntity.isLiked?"点赞":"取消点赞","", detailEntity);

    }

    @Override
    public void collectResult(boolean collect, TaskTip taskTip) {
        // As with likes, the collected flag flips only when collect is true; the icon is redrawn
        // either way.
        if (collect) {
            detailEntity.isCollection = !detailEntity.isCollection;
        }
        setCollectStyle();
    }
    /**
     * The first block shows the toggle only when getRetractContent says the text needs folding.
     * With isReset the caption is folded and the toggle sits at the end of tvDesc's last line.
     * Otherwise a visible toggle flips state based on its current label: "open" expands the text
     * with setSpan and moves the toggle below tvDesc, and any other label folds it back.
     */
    private void retract(String str, boolean isReset) {
        if (UnfoldTextViewHelper.getInstance(this).getRetractContent(viewBinding.tvDesc, str)) {
            viewBinding.tvRetract.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvRetract.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBinding.tvRetract.getLayoutParams();

        if (isReset) {
            // 恢复
            UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvDesc, str);
            viewBinding.tvRetract.setText(R.string.open);
            lp.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
            // An anchor id of 0 clears the BELOW rule, so it does not conflict with ALIGN_BOTTOM.
            lp.addRule(RelativeLayout.BELOW, 0);
        } else {
            if (viewBinding.tvRetract.getVisibility() == View.VISIBLE) {
                if (getString(R.string.open).equals(viewBinding.tvRetract.getText())) {
                    // 展开
                    UnfoldTextViewHelper.getInstance(activity).setSpan(viewBinding.tvDesc, str);
                    viewBinding.tvRetract.setText(R.string.pack_up);
                    lp.addRule(RelativeLayout.BELOW, R.id.tvDesc);
                    lp.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                    // ALIGN_BOTTOM is cleared so BELOW alone places the toggle under the expanded
                    // text.
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                    bbZanKai = true;
                } else {
                    // 收回
                    UnfoldTextViewHelper.getInstance(activity).getRetractContent(viewBinding.tvDesc, str);
                    viewBinding.tvRetract.setText(R.string.open);
                    lp.addRule(RelativeLayout.ALIGN_END, R.id.tvDesc);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvDesc);
                    lp.addRule(RelativeLayout.BELOW, 0);
                    bbZanKai = false;

                }
            }
        }
    }
}

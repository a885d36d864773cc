/*
 * Builds the personal-center tab: a header with a background image, a login or profile area, a
 * four-column shortcut grid, and two carousels for live bookings and courses. initData assembles
 * the shortcut list from built-in entries or a server-provided list. afterInitView binds the views
 * and wires click routing, while refreshUserInfo and updateUI run on resume, on tab resume and on
 * EventBus login events. When the user is signed in, refreshUserInfo asks the presenter for the
 * profile and fires the booking and course requests, whose callbacks rebuild the carousels and may
 * drop the study entry from the grid. Login settings read off the main thread decide which
 * third-party login buttons appear and what the login button does.
 */
package com.drabetro.client.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.base.BaseMvpFragment;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CourseRequest;
import com.drabetro.client.data.LiveRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.LearningCenterEntity;
import com.drabetro.client.data.model.LiveBookingEntity;
import com.drabetro.client.data.model.MenuListEntity;
import com.drabetro.client.data.model.PersonalKongo;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.FragmentMine2Binding;
import com.drabetro.client.event.CacheClearSuccessEvent;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.event.RefreshUserInfoEvent;
import com.drabetro.client.event.invoker.jssdkOpenBuildAppEntity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.course.center.LearnCenterActivity;
import com.drabetro.client.ui.level.MyGradeActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.live.reserve.MyBookingActivity;
import com.drabetro.client.ui.login.PhoneLoginActivity;
import com.drabetro.client.ui.notice.SystemNoticeActivity;
import com.drabetro.client.ui.setting.SettingActivity;
import com.drabetro.client.ui.task.taskcenter.TaskCenterActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.FileCacheUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.view.autorollbooking.AutoRollBookingView;
import com.drabetro.client.view.autorollcourse.AutoRollCourseView;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.config.KickLineEvent;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for the static rows and as the MVP view that the presenter calls
 * back through getUserInfoResult, oneClickLoginResult, changeModeResult and the loading hooks. It
 * registers with EventBus in initData and unregisters in onDestroy. Between those two calls its
 * subscriber methods receive LoginEvent, KickLineEvent, RefreshUserInfoEvent and
 * CacheClearSuccessEvent on the main thread.
 */
public class MineFragment extends BaseMvpFragment<FragmentMine2Binding, MineContract.IMinePresent> implements View.OnClickListener, MineContract.IMineView {

    /**
     * Cached profile, read from AccountUtils in initData and reloaded at the start of each
     * updateUI. The mp grid entry reads mpStatus from it, so it sees whatever the last updateUI
     * stored.
     */
    private UserInfo userInfo;
    /**
     * Shortcut grid entries in display order. initData fills it, afterInitView passes it to the
     * adapter, and the course response passes it to setList again when the learning center is
     * enabled.
     */
    private List<PersonalKongo> mineMenuList = new ArrayList<>();
    private MineMenuAdapter mineMenuAdapter;
    /**
     * When true, the next getUserInfoResult clears it and opens the user's own home page;
     * getUserInfoResult is the only place here that reads or resets it.
     */
    private boolean enterHome = false;
    /**
     * Progress dialog created in initData. showLoading and hideLoading both do nothing while it is
     * null.
     */
    protected Dialog loadDialog;
    /**
     * Copied from the login settings in initView; login() reads it to choose between presenter
     * one-click login and the phone login screen. It stays false until the background settings
     * read delivers its result.
     */
    private boolean isOneClickLogin;

    @Override
    protected void initData() {
        super.initData();
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(null);
        // This registration pairs with the unregister call in onDestroy; events posted before this
        // line do not reach the fragment.
        EventBus.getDefault().register(this);
        userInfo = AccountUtils.getUserInfo(activity);
        // Each built-in entry carries a label, an icon, a key and a catalog. The grid click
        // handler dispatches first on catalog (uc_app or sys_app) and then on key, so these key
        // strings must match the case labels in afterInitView.
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.message), com.drabetro.client.R.mipmap.me_icon_message,"message","uc_app"));
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.collect), com.drabetro.client.R.mipmap.me_icon_collect,"collection","uc_app"));
        if(!LanguageUtils.isUg(activity)){
            mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.attention), com.drabetro.client.R.mipmap.me_icon_attention,"follow","uc_app"));
        }
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.comment), com.drabetro.client.R.mipmap.me_icon_comment,"comment","uc_app"));
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.my_history), com.drabetro.client.R.mipmap.me_icon_history,"history","uc_app"));
        // Service and study use the sys_app catalog. In the click handler, study opens the
        // learning center and service is handed to jssdkOpenBuildAppEntity.openApp.
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.service), com.drabetro.client.R.mipmap.me_icon_official,"service","sys_app"));
        mineMenuList.add(new PersonalKongo(this.getString(com.drabetro.client.R.string.learn_center), com.drabetro.client.R.mipmap.me_learn_center,"study","sys_app"));

        // A non-empty server list replaces the built-in entries completely, and only items whose
        // enable flag is true are kept, in server order. If the server list is non-empty but every
        // item is disabled, the grid ends up empty rather than falling back to the defaults. A
        // null or empty server list keeps the built-in entries.
        if(null != AppData.getAppInfoEntity(activity) && AppData.getAppInfoEntity(activity).personalEntity != null &&null != AppData.getAppInfoEntity(activity).personalEntity.personalKongos && AppData.getAppInfoEntity(activity).personalEntity.personalKongos.size() > 0 ){
            mineMenuList.clear();
            List<PersonalKongo> tempList = AppData.getAppInfoEntity(activity).personalEntity.personalKongos;
            for(int i=0;i<tempList.size();i++){
                if(true == tempList.get(i).enable){
                    mineMenuList.add(tempList.get(i));
                }
            }
        }
    }

    @Override
    protected MineContract.IMinePresent createPresenter() {
        // The presenter is given the host activity; its results come back through the IMineView
        // callbacks implemented further down.
        return new MinePresent<>(activity);
    }

    /**
     * Sizes the header image to the full screen width with a 4:3 width-to-height ratio, then
     * starts the image load. For example, a 1080-pixel-wide screen gives a height of 1080*3/4 =
     * 810 pixels, and integer division drops any remainder, so a 1081-pixel width also gives 810.
     */
    private void setTopBg(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.imTopBg.getLayoutParams();
        layoutParams.width = UIUtil.getScreenWidth(activity);
        layoutParams.height = layoutParams.width*3/4;
        loadTopBg(activity,viewBinding.imTopBg);
    }

    /**
     * Loads the personal background URL from AppData as a bitmap into the header. The bundled
     * main_top_bg image serves as the placeholder and the error image, and a tenth-size thumbnail
     * is requested first. The decode is limited to 375 by 282 pixels, and all disk caching is
     * enabled. Nothing is loaded while the fragment's activity is null. A CustomTarget is used so
     * the bitmap is set directly on the view passed in.
     */
    private void loadTopBg(Context mContext,ImageView view){
        String ulr = AppData.getInstance().getPersonalBg(activity);
        if(null != activity) {
            Glide.with(activity)
                    .asBitmap()
                    .load(ulr)
                    .placeholder(com.drabetro.client.R.mipmap.main_top_bg)
                    .error(com.drabetro.client.R.mipmap.main_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .override(375,282)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is applied only when a view was passed in.
                            if (view != null) {
                                view.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // After the logging call, the bundled background is set explicitly on
                            // the view, in addition to Glide's error image.
                            Log.d("xjs", "onLoadFailed: ======================================================================>");
                            view.setImageResource(com.drabetro.client.R.mipmap.main_top_bg);
                        }

                        // Empty on purpose of effect: when Glide clears this request, the last
                        // bitmap stays on the view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Binds everything that needs the inflated views: the header background, icon fonts, the grid
     * and its click router, status-bar-aware margins, click listeners, the cache size text and the
     * booking and course entry rows. It also starts the login-settings read and the first
     * refreshUserInfo, so the profile and carousel requests begin as soon as the view exists.
     */
    @Override
    protected void afterInitView() {
        super.afterInitView();
        setTopBg();
        FontUtils.setDefaultTextIcon(activity, viewBinding.tvMyBlogIcon, com.drabetro.client.R.color.primaryText, com.drabetro.client.R.string.txt_icon_camera);
        FontUtils.setDefaultTextIcon(activity, viewBinding.tvPhoneIcon, com.drabetro.client.R.color.themeColor, com.drabetro.client.R.string.txt_icon_phone_);
        // Four columns, so the seven built-in entries lay out as a row of four and a row of three.
        // The six-entry variant lays out as four and two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        viewBinding.channelList.setLayoutManager(gridLayoutManager);
        mineMenuAdapter = new MineMenuAdapter(com.drabetro.client.R.layout.mine_menu_item_view);
        viewBinding.channelList.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setList(mineMenuList);
        // Routes a grid tap by catalog. uc_app entries map to fixed screens by key, and h5 opens
        // the entry's own h5Url in LinkActivity. For sys_app, the study key opens the learning
        // center and any other key goes to jssdkOpenBuildAppEntity.openApp. An unknown catalog, or
        // a uc_app key with no matching case, does nothing. The uc_app cases other than message
        // first call ActivityUtils.startOneLogin and continue only when it returns true.
        mineMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalKongo personalKongo = mineMenuAdapter.getItem(position);
            if("uc_app".equals(personalKongo.catalog)){
                switch (personalKongo.key) {
                    case "message":
                        // Message opens the notice screen directly, with no login check.
                        Intent intent = new Intent(activity, SystemNoticeActivity.class);
                        AnimationUtil.setActivityAnimation(activity, intent, 0);
                        break;
                    case "follow":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // Follow launches the common activity with type 16 and an empty
                            // intent. History and subscribe below both use type 7 and differ only
                            // in their extras.
                            ActivityUtils.startCommonActivity(getContext(), new Intent(), 16);
                        }
                        break;
                    case "collection":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // Collection, mall, comment and feedback all open LinkActivity with
                            // hideMore and unCanNext set. These cases end with return instead of
                            // break, which has the same effect because no code follows the switch
                            // inside the lambda.
                            Intent collectionIntent = new Intent(activity, LinkActivity.class);
                            String url = APPConfig.getCollectUrl(activity);
                            String title = getString(com.drabetro.client.R.string.collect);
                            collectionIntent.putExtra("hideMore", true);
                            collectionIntent.putExtra("linkUrl", url);
                            collectionIntent.putExtra("title", title);
                            collectionIntent.putExtra("unCanNext", true);
                            AnimationUtil.setActivityAnimation(activity, collectionIntent, 0);
                        }
                        return;
                    case "history":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent historyIntent = new Intent();
                            historyIntent.putExtra("title", getString(com.drabetro.client.R.string.my_history));
                            // The isHistory extra is what separates this launch from the subscribe
                            // case, which sends isMySubscribe to the same type 7.
                            historyIntent.putExtra("isHistory", true);
                            ActivityUtils.startCommonActivity(getContext(), historyIntent, 7);
                        }
                        break;
                    case "subscribe":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent subscribeIntent = new Intent();
                            subscribeIntent.putExtra("title", getString(com.drabetro.client.R.string.my_subscribe));
                            subscribeIntent.putExtra("isMySubscribe", true);
                            ActivityUtils.startCommonActivity(getContext(), subscribeIntent, 7);
                        }
                        break;
                    case "mall":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent mallIntent = new Intent(activity, LinkActivity.class);
                            mallIntent.putExtra("hideMore", true);
                            mallIntent.putExtra("unCanNext", true);
                            // The mall is the only grid web page that also sets hideTitle.
                            mallIntent.putExtra("hideTitle", true);
                            mallIntent.putExtra("linkUrl", APPConfig.getPointsMallUrl(activity));
                            mallIntent.putExtra("title", getString(com.drabetro.client.R.string.points_mall));
                            AnimationUtil.setActivityAnimation(activity, mallIntent, 0);
                        }
                        return;
                    case "comment":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent commentIntent = new Intent(activity, LinkActivity.class);
                            String url = APPConfig.getCommentUrl(activity);
                            String title = getString(com.drabetro.client.R.string.comment);
                            commentIntent.putExtra("hideMore", true);
                            commentIntent.putExtra("linkUrl", url);
                            commentIntent.putExtra("title", title);
                            commentIntent.putExtra("unCanNext", true);
                            AnimationUtil.setActivityAnimation(activity, commentIntent, 0);
                        }
                        return;
                    case "mp":
                        if (ActivityUtils.startOneLogin(activity)) {
                            // mpStatus picks the action. A value of 3 or 5 opens
                            // PersonalHomePageActivity, 1 calls ActivityUtils.authentication, 0
                            // shows the under-review toast and 4 shows the banned toast. Any other
                            // value does nothing. The toast prefix is the MenuListEntity mp name
                            // when that name is non-empty; otherwise it is the little_reporter
                            // string.
                            if (userInfo.mpStatus == 3 || userInfo.mpStatus == 5) {
                                Intent homePageIntent = new Intent();
                                homePageIntent.setClass(activity, PersonalHomePageActivity.class);
                                AnimationUtil.setActivityAnimation(this.activity, homePageIntent, 0);
                            } else if (userInfo.mpStatus == 1) {
                                ActivityUtils.authentication(getContext());
                            } else if (userInfo.mpStatus == 0) {
                                MenuListEntity menuListEntity = new MenuListEntity();
                                String mpName = menuListEntity.getMpName();
                                String name = getString(com.drabetro.client.R.string.little_reporter);
                                if (!StringUtils.isEmpty(mpName)) {
                                    CustomToastUtils.show(activity, mpName + getString(com.drabetro.client.R.string.official_account_certification_under_review));
                                } else {
                                    CustomToastUtils.show(activity, name + getString(com.drabetro.client.R.string.official_account_certification_under_review));
                                }
                            } else if (userInfo.mpStatus == 4) {
                                MenuListEntity menuListEntity = new MenuListEntity();
                                String mpName = menuListEntity.getMpName();
                                String name = getString(com.drabetro.client.R.string.little_reporter);
                                if (!StringUtils.isEmpty(mpName)) {
                                    CustomToastUtils.show(activity, mpName + getString(com.drabetro.client.R.string.official_account_banned));
                                } else {
                                    CustomToastUtils.show(activity, name + getString(com.drabetro.client.R.string.official_account_banned));
                                }
                            }
                        }
                        break;
                    case "feedback":
                        if (ActivityUtils.startOneLogin(activity)) {
                            Intent feedbackIntent = new Intent(activity, LinkActivity.class);
                            String url = APPConfig.getFeedbackUrl(activity);
                            String title = getString(com.drabetro.client.R.string.feedback_title);
                            feedbackIntent.putExtra("hideMore", true);
                            feedbackIntent.putExtra("linkUrl", url);
                            feedbackIntent.putExtra("title", title);
                            feedbackIntent.putExtra("unCanNext", true);
                            AnimationUtil.setActivityAnimation(activity, feedbackIntent, 0);
                        }
                        return;
                }
            }else if("sys_app".equals(personalKongo.catalog)){
                if("study".equals(personalKongo.key)){
                    // Study is the only sys_app key that checks login before opening.
                    if (ActivityUtils.startOneLogin(activity)) {
                        Intent intent = new Intent(activity, LearnCenterActivity.class);
                        startActivity(intent);
                    }
                }else {
                    // Any other sys_app key is opened with its key and label, without a login
                    // check here.
                    jssdkOpenBuildAppEntity application = new jssdkOpenBuildAppEntity();
                    application.openApp(getContext(),personalKongo.key,personalKongo.label);
                }
            }else if("h5".equals(personalKongo.catalog)){
                // h5 entries open without a login check, using the server-supplied URL and the
                // entry's label as the title. Unlike the uc_app web pages, hideMore is not set.
                Intent intent = new Intent(activity, LinkActivity.class);
                intent.putExtra("linkUrl", personalKongo.h5Url);
                intent.putExtra("title", personalKongo.label);
                intent.putExtra("unCanNext", true);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
            }
        });
        // Both top-corner controls are pushed below the status bar, with topMargin equal to the
        // status bar height plus qb_px_13. For instance, a 72 px status bar and a 39 px dimension
        // give a topMargin of 111 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBinding.tvNightModeSwitch.getLayoutParams();
        params.topMargin = StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelOffset(com.drabetro.client.R.dimen.qb_px_13);
        viewBinding.tvNightModeSwitch.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewBinding.tvNotice.getLayoutParams();
        params1.topMargin = StatusBarHelper.getStatusBarHeight(activity) + getResources().getDimensionPixelOffset(com.drabetro.client.R.dimen.qb_px_13);
        viewBinding.tvNotice.setLayoutParams(params1);
        // Each of these views goes through onClick(View) below, which switches on the view id.
        viewBinding.llOneClickLogin.setOnClickListener(this);
        viewBinding.rlSetting.setOnClickListener(this);
        viewBinding.ivUserAvatar.setOnClickListener(this);
        viewBinding.tvUserName.setOnClickListener(this);
        viewBinding.rlAbout.setOnClickListener(this);
        viewBinding.rlFeedback.setOnClickListener(this);
        viewBinding.rlMyBlog.setOnClickListener(this);
        viewBinding.rlMyInvite.setOnClickListener(this);
        viewBinding.llTaskSignIn.setOnClickListener(this);
        viewBinding.rlDegreeInfo.setOnClickListener(this);

        // Shows the Glide cache size once at setup. The clean row shows the progress dialog and
        // starts clearing, and the dialog closes only when CacheClearSuccessEvent arrives, which
        // also sets the text to 0.00KB.
        viewBinding.tvCacheSize.setText(FileCacheUtils.getGlideCacheSize(activity));
        viewBinding.rlCleanCache.setOnClickListener(v -> {
            showLoading();
            FileCacheUtils.clearGlideCache(activity);
            ClickTracker.trackViewOnClick(v);
        });
        // Starts the background settings read that configures the login buttons. Its result
        // reaches initView on the main thread, possibly after refreshUserInfo below has already
        // issued its requests.
        checkoutJurisdiction();
        refreshUserInfo();
        // The booking and course rows open their list screens directly, with no login check at
        // this point.
        viewBinding.rlBooking.setOnClickListener(v->{
            Intent intent = new Intent(activity, MyBookingActivity.class);
            startActivity(intent);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlCourse.setOnClickListener(v->{
            Intent intent = new Intent(activity, LearnCenterActivity.class);
            startActivity(intent);
            ClickTracker.trackViewOnClick(v);
        });
    }
    /**
     * Fetches the signed-in user's live bookings for local_live and rebuilds the booking carousel
     * from the response. It returns early when the user is signed out or the presenter does not
     * yet exist, leaving the section as it was. A code 0 response with posts shows the section
     * with at most three posts, and a code 0 response without posts hides it.
     */
    private void getMyBookingList() {
        if(!AccountUtils.isLogin(activity) || mPresenter==null) return;
        LiveRequest.getInstance(activity).getLiveBookingList(true,"local_live",new LiveRequest.LiveCallback(){
            @Override
            public void onResult(String result) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.getIntValue("code") == 0) {
                        // Old carousels are removed only on a code 0 response. Any other code, an
                        // unparsable body or a thrown exception leaves the booking section as it
                        // was, because the catch below only logs the exception.
                        viewBinding.autoRollViewFrame.removeAllViews();
                        // The frame has already been emptied at this point, so an exception thrown
                        // from here on leaves the booking area with no carousel.
                        LiveBookingEntity liveBookingEntity = LiveBookingEntity.createEntityFromJson(jsonObject.getJSONObject("data"));
                        if (liveBookingEntity.posts != null && liveBookingEntity.posts.size() > 0) {
                            viewBinding.llBooking.setVisibility(View.VISIBLE);
                            // There are three indicator dots (iv1 to iv3), so longer lists are cut
                            // to their first three items. For example, five posts become posts 0,
                            // 1 and 2.
                            if(liveBookingEntity.posts.size()>3){
                                liveBookingEntity.posts=liveBookingEntity.posts.subList(0,3);
                            }
                            // A new carousel view is created for each response and added to the
                            // frame emptied above, so repeated refreshes replace the carousel
                            // instead of stacking them.
                            AutoRollBookingView autoRollView = new AutoRollBookingView(activity);
                            viewBinding.autoRollViewFrame.addView(autoRollView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                            autoRollView.bindData(liveBookingEntity.posts);
                            // A single post needs no indicator. With two or three posts, the first
                            // dot starts selected in the theme color and the others in
                            // quaternaryBackground, and iv3 is hidden when there are two.
                            if(liveBookingEntity.posts.size()==1){
                                viewBinding.indicator.setVisibility(View.GONE);
                            }else{
                                viewBinding.indicator.setVisibility(View.VISIBLE);
                                if(liveBookingEntity.posts.size()==3){
                                    viewBinding.iv3.setVisibility(View.VISIBLE);
                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                    viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    viewBinding.iv3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    // The selected dot follows the carousel. At the start of each
                                    // in-animation, the displayed child index (0, 1 or 2) picks
                                    // the dot that gets the theme color, and the other two are
                                    // reset to the normal drawable and background color.
                                    autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            switch (autoRollView.getDisplayedChild()) {
                                                case 0:
                                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.iv3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 1:
                                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.iv2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.iv3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 2:
                                                    viewBinding.iv3.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.iv3.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }else if(liveBookingEntity.posts.size()==2){
                                    viewBinding.iv3.setVisibility(View.GONE);
                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                    viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    // Same dot tracking for two posts, using only iv1 and iv2 and
                                    // child indexes 0 and 1.
                                    autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            switch (autoRollView.getDisplayedChild()) {
                                                case 0:
                                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.iv1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 1:
                                                    viewBinding.iv2.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.iv2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.iv1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.iv1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }
                            }
                        } else {
                            // With no posts, the whole booking block is hidden.
                            viewBinding.llBooking.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("MineFragment", "getMyBookingList: failed to handle booking response", e);
                }
            }
        });
    }

    /**
     * Fetches the learning-center data and rebuilds the course carousel the same way the booking
     * method does, with ivCourse1 to ivCourse3 as dots. The same response also decides whether the
     * study entry stays in the shortcut grid. It returns early when the user is signed out or the
     * presenter does not exist.
     */
    private void getMyCourseList() {
        if(!AccountUtils.isLogin(activity) || mPresenter==null) return;
        CourseRequest.getInstance(activity).getCourseLearningCenter(true,new CourseRequest.CourseCallback(){
            @Override
            public void onResult(String result) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.getIntValue("code") == 0) {
                        // The course frame is emptied before parsing, so a non-zero code keeps the
                        // old carousel, while an exception after this line leaves the area empty.
                        viewBinding.autoRollViewCourseFrame.removeAllViews();
                        LearningCenterEntity learningCenterEntity = LearningCenterEntity.createEntityFromJson(jsonObject.getJSONObject("data"));
                        // When showLearningCenter is true, the adapter is given mineMenuList
                        // again; when it is false, the study entry is removed from the adapter's
                        // data.
                        if(true == learningCenterEntity.showLearningCenter){//加入我的课程
                            mineMenuAdapter.setList(mineMenuList);
                        }else{//去掉学习中心
                            removeStudyCenter();
                        }

                        if (learningCenterEntity.learnings != null && learningCenterEntity.learnings.size() > 0) {
                            viewBinding.llCourse.setVisibility(View.VISIBLE);
                            // Capped at three items to match the three course dots. For example,
                            // four learnings become items 0 to 2.
                            if(learningCenterEntity.learnings.size()>3){
                                learningCenterEntity.learnings=learningCenterEntity.learnings.subList(0,3);
                            }
                            AutoRollCourseView autoRollView = new AutoRollCourseView(activity);
                            viewBinding.autoRollViewCourseFrame.addView(autoRollView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                            autoRollView.bindData(learningCenterEntity.learnings);
                            if(learningCenterEntity.learnings.size()==1){
                                viewBinding.indicatorCourse.setVisibility(View.GONE);
                            }else{
                                viewBinding.indicatorCourse.setVisibility(View.VISIBLE);
                                if(learningCenterEntity.learnings.size()==3){
                                    viewBinding.ivCourse3.setVisibility(View.VISIBLE);
                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                    viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    viewBinding.ivCourse3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    // Keeps the course dots in step with the displayed child, just
                                    // as the booking carousel does.
                                    autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            switch (autoRollView.getDisplayedChild()) {
                                                case 0:
                                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.ivCourse3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 1:
                                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.ivCourse2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.ivCourse3.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse3.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 2:
                                                    viewBinding.ivCourse3.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.ivCourse3.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }else if(learningCenterEntity.learnings.size()==2){
                                    // With two courses, ivCourse3 is hidden and only the first two
                                    // dots take part.
                                    viewBinding.ivCourse3.setVisibility(View.GONE);
                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                    viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                    viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                    autoRollView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            switch (autoRollView.getDisplayedChild()) {
                                                case 0:
                                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.ivCourse1.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse2.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                                case 1:
                                                    viewBinding.ivCourse2.setImageResource(com.drabetro.client.R.drawable.indicator_select_3);
                                                    viewBinding.ivCourse2.setColorFilter(Color.parseColor(AppData.getThemeColor(getContext())));
                                                    viewBinding.ivCourse1.setImageResource(com.drabetro.client.R.drawable.indicator_normal_3);
                                                    viewBinding.ivCourse1.setColorFilter(ContextCompat.getColor(getContext(), com.drabetro.client.R.color.quaternaryBackground));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }
                            }
                        } else {
                            // With no learnings, the course block is hidden.
                            viewBinding.llCourse.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("MineFragment", "getMyCourseList: failed to handle course response", e);
                }
            }
        });
    }

    /**
     * Runs when this tab becomes visible and also from onResume. It re-requests remote data
     * through refreshUserInfo and redraws the header from the locally stored profile through
     * updateUI, which returns early until the view is loaded.
     */
    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        refreshUserInfo();
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume delegates here, every resume triggers the profile, booking and course
        // requests, not only tab switches.
        onTabResumeFragment();
    }

    /**
     * After a LoginEvent, the remote data is refreshed and the header is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event == null) return;
        refreshUserInfo();
        updateUI();
    }

    /**
     * On a KickLineEvent, the stored user info is cleared and LoginRequest.anonymousLogin is
     * called with a null callback. updateUI is not called here, so the header changes on the next
     * resume or event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KickLineEvent event) {
        if (event == null) return;
        AccountUtils.clearUserInfo(activity);
        LoginRequest.getInstance(activity).anonymousLogin(null);
    }

    /**
     * When the user is signed in and the presenter exists, this requests the profile and then the
     * booking and course lists. Otherwise, whether the user is signed out or the presenter has not
     * been created yet, both carousel blocks are hidden and the study entry is removed from the
     * grid. The viewBinding null checks cover calls that arrive before the views exist.
     */
    private void refreshUserInfo() {
        if (AccountUtils.isLogin(activity) && null != mPresenter) {
            mPresenter.getUserInfo();
            getMyBookingList();
            getMyCourseList();
        } else {
            if(viewBinding!=null && viewBinding.llBooking!=null)viewBinding.llBooking.setVisibility(View.GONE);
            if(viewBinding!=null && viewBinding.llCourse!=null)viewBinding.llCourse.setVisibility(View.GONE);
            removeStudyCenter();
        }
    }

    /**
     * Removes the first grid item whose key is study and then stops, so at most one entry is
     * removed per call. Nothing happens when the adapter has not been created or has no study
     * entry.
     */
    private void removeStudyCenter(){
        if(null != mineMenuAdapter){
            for(int i=0;i<mineMenuAdapter.getData().size();i++){
                if("study".equals(mineMenuAdapter.getData().get(i).key)){
                    mineMenuAdapter.removeAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Only redraws from the stored profile; no network request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event == null) return;
        updateUI();
    }

    /**
     * Redraws the header from the profile that AccountUtils stores. getUserInfoResult relies on
     * this: it checks only its argument for null and then calls this method. The method returns at
     * once until mViewLoaded is true, because everything below touches viewBinding.
     */
    private void updateUI() {
        if (!mViewLoaded) return;
        userInfo = AccountUtils.getUserInfo(activity);
        String defaultAvatar = AppData.getDefaultAvatarIcon(activity);
        if (AccountUtils.isLogin(activity)) {
            viewBinding.rlNotLogin.setVisibility(View.GONE);
            viewBinding.rlLogin.setVisibility(View.VISIBLE);
            // A non-empty avatar URL loads with the default_user_icon placeholder. An empty one
            // loads the app's default avatar URL, with the same icon also used on error.
            if (!StringUtils.isEmpty(userInfo.avatar)) {
                Glide.with(activity).load(userInfo.avatar).placeholder(com.drabetro.client.R.mipmap.default_user_icon).into(viewBinding.ivUserAvatar);
            } else {
                Glide.with(getContext()).load(defaultAvatar).placeholder(com.drabetro.client.R.mipmap.default_user_icon).error(com.drabetro.client.R.mipmap.default_user_icon).into(viewBinding.ivUserAvatar);
            }
            viewBinding.tvUserName.setText(userInfo.alias);
            viewBinding.tvUserName.setTypeface(TypefaceUtils.getBoldTypeface(activity));
            // Each signed-in redraw rebuilds the degree badge background and sets its typeface
            // before showDegreeInfo decides whether the badge is visible.
            viewBinding.rlDegreeInfo.setBackground(createOrangeGradientDrawable());
            viewBinding.tvDegreeName.setTypeface(TypefaceUtils.getMediumTypeface(activity));
            showDegreeInfo();
        } else {
            // When the user is signed out, the default avatar is loaded and the not-logged-in
            // block replaces the profile block.
            Glide.with(getContext()).load(defaultAvatar).placeholder(com.drabetro.client.R.mipmap.default_user_icon).error(com.drabetro.client.R.mipmap.default_user_icon).into(viewBinding.ivUserAvatar);
            viewBinding.rlNotLogin.setVisibility(View.VISIBLE);
            viewBinding.rlLogin.setVisibility(View.GONE);
        }
    }
    /**
     * Returns a rounded rectangle GradientDrawable that blends the three listed colors. The
     * returned drawable takes its color stops from setColors.
     */
    public GradientDrawable createOrangeGradientDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        Paint paint = shapeDrawable.getPaint();
        paint.setAntiAlias(true);
        int[] colors = new int[]{Color.parseColor("#FF8B65"), Color.parseColor("#FF7A50"), Color.parseColor("#FF6A40")};
        float[] positions = new float[]{0f, 0.5f, 1.0f};
        LinearGradient linearGradient = new LinearGradient(0f, 0f, 1f, 0, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        shapeDrawable.setAlpha(255);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radii array holds an x and a y radius for each corner, starting at top-left and
        // going clockwise, which gives eight values; 50 px for all of them rounds every corner
        // equally.
        drawable.setCornerRadii(new float[] { 50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f});
        drawable.setColors(colors);
        return drawable;
    }

    /**
     * Shows the degree badge when showDegree is true and the task sign-in entry when
     * showTaskCenter is true. It then fills in the degree alias and icon when degreeInfo is
     * present. When degreeInfo is null, nothing is cleared, so the previous alias and icon remain.
     */
    private void showDegreeInfo() {
        UserInfo userInfo = AccountUtils.getUserInfo(activity);
        if (null != userInfo && userInfo.showDegree) {
            viewBinding.rlDegreeInfo.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlDegreeInfo.setVisibility(View.GONE);
        }
        if(userInfo.showTaskCenter){
            viewBinding.llTaskSignIn.setVisibility(View.VISIBLE);
        }else {
            viewBinding.llTaskSignIn.setVisibility(View.GONE);
        }
        if (userInfo.degreeInfo != null) {
            viewBinding.tvDegreeName.setText(userInfo.degreeInfo.alias);
            // The icon is cached on disk as the decoded resource.
            Glide.with(activity).load(userInfo.degreeInfo.pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.ivDegreeIcon);
        }
    }

    /**
     * Chooses the login path from the login settings. One path is one-click login through the
     * presenter, which reports back in oneClickLoginResult; the other is the phone-code login
     * screen. Until initView has run, isOneClickLogin is false, so the phone screen opens.
     */
    private void login(){
        if(isOneClickLogin){
            mPresenter.oneClickLogin();
        }else{
            Intent intent = new Intent(activity, PhoneLoginActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        }
    }

    /**
     * Dispatches taps on the static rows by view id. Every branch, including ids that match no
     * case, reaches the ClickTracker call at the end. Feedback and invite pass through the
     * startOneLogin check before openActivity, while the profile, degree, settings, task and about
     * entries open without one.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case com.drabetro.client.R.id.llOneClickLogin://一键登录
                login();
                break;
            case com.drabetro.client.R.id.ivUserAvatar:
            case com.drabetro.client.R.id.tvUserName:
                intent = new Intent(activity, UserInfoActivity.class);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                break;
            case com.drabetro.client.R.id.rlFeedback:
                if (ActivityUtils.startOneLogin(activity)) {
                    openActivity(v.getId());
                }
                break;
            case com.drabetro.client.R.id.rlComment:
                MenuListEntity menuListEntity = new MenuListEntity();
                // Comment requires login unless MenuListEntity reports that anonymous comments are
                // allowed. When the user is signed out, the one-click login helper runs and the
                // break skips opening the page.
                if (!menuListEntity.getCommentAnonymous()) {
                    if (!AccountUtils.isLogin(activity)) {
                        OneClickLoginHelper.login(activity);
                        break;
                    }
                }
                intent = new Intent(activity, LinkActivity.class);
                intent.putExtra("hideMore", true);
                intent.putExtra("linkUrl", APPConfig.getCommentUrl(activity));
                intent.putExtra("title", getString(com.drabetro.client.R.string.comment));
                intent.putExtra("unCanNext", true);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                break;
            case com.drabetro.client.R.id.rlDegreeInfo:
                intent = new Intent(activity, MyGradeActivity.class);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                break;
            case com.drabetro.client.R.id.rlSetting:
                intent = new Intent(activity, SettingActivity.class);
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                break;
            case com.drabetro.client.R.id.llTaskSignIn:
                Intent intent1 = new Intent(activity, TaskCenterActivity.class);
                AnimationUtil.setActivityAnimation(activity, intent1, 0);
                break;
            case com.drabetro.client.R.id.rlMyInvite:
                if (ActivityUtils.startOneLogin(activity)) {
                    openActivity(v.getId());
                }
                break;
            case com.drabetro.client.R.id.rlAbout:
                // About uses PrivacyActivity instead of LinkActivity and passes only the URL and
                // the title.
                intent = new Intent(activity, PrivacyActivity.class);
                intent.putExtra("linkUrl", APPConfig.getAboutUsUrl(activity));
                intent.putExtra("title", getString(com.drabetro.client.R.string.about_us));
                AnimationUtil.setActivityAnimation(activity, intent, 0);
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Builds a LinkActivity launch for a row id. Comment and invite map to their own URL and
     * title, and any other id, including rlFeedback, falls through to the feedback page. Every
     * launch sets hideMore and unCanNext.
     */
    private void openActivity(int id) {
        String url;
        String title;
        Intent intent = new Intent(activity, LinkActivity.class);
        if (id == com.drabetro.client.R.id.rlComment) {
            url = APPConfig.getCommentUrl(activity);
            title = getString(com.drabetro.client.R.string.comment);
        } else if (id == com.drabetro.client.R.id.rlMyInvite) {
            title = getString(com.drabetro.client.R.string.my_invitation_code);
            url = APPConfig.getInviteUrl(activity);
        } else {
            url = APPConfig.getFeedbackUrl(activity);
            title = getString(com.drabetro.client.R.string.feedback_title);
        }
        intent.putExtra("hideMore", true);
        intent.putExtra("linkUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("unCanNext", true);
        AnimationUtil.setActivityAnimation(activity, intent, 0);
    }

    private void initDarkSwitchView() {
    }

    /**
     * Presenter callback for one-click login. On success it redraws the header from the stored
     * profile and shows login_success; on failure it shows only the login_fail toast.
     */
    @Override
    public void oneClickLoginResult(boolean success, String msg) {
        if (success) {
            updateUI();
            CustomToastUtils.show(activity, com.drabetro.client.R.string.login_success);
        } else {
            CustomToastUtils.show(activity, com.drabetro.client.R.string.login_fail);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void changeModeResult(boolean isDarkMode) {
        initDarkSwitchView();
    }

    /**
     * A null result leaves the header as it is. The enterHome check runs either way, and the flag
     * is reset before navigating so that a later result does not open the home page again.
     */
    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        if (userInfo != null) {
            updateUI();
        }
        if (enterHome) {
            enterHome = false;
            ActivityUtils.startOwnHomePage(activity);
        }
    }

    /**
     * Shows the shared progress dialog; the clean-cache row is the caller here.
     */
    @Override
    public void showLoading() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    /**
     * Dialog.cancel dismisses the dialog and also invokes its cancel listener if one was set.
     */
    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.cancel();
        }
    }

    /**
     * Ends the clean-cache flow started by rlCleanCache. It hides the dialog and shows a fixed
     * zero size instead of measuring the cache again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CacheClearSuccessEvent event) {
        hideLoading();
        viewBinding.tvCacheSize.setText("0.00KB");
    }

    /**
     * Unregisters from EventBus to match the registration in initData, so events stop reaching
     * this fragment after it is destroyed. It also releases the login manager that the QQ, WeChat
     * and Weibo buttons use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ThirdLoginManager.getInstance(activity).destroy();
    }

    /**
     * Reads the login settings from AppData on an io thread and delivers them to initView on the
     * main thread, since initView touches views. The emitted value is cast to SettingEntity; a
     * null value reaches initView and returns there.
     */
    private void checkoutJurisdiction( ) {
        Observable.create(subscriber -> subscriber.onNext(AppData.getInstance().getLoginSettings(getContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appInfoEntity -> initView((SettingEntity) appInfoEntity));
    }
    /**
     * Applies the login settings. Each true third-party flag makes its button visible, but a false
     * flag never hides one, so across calls the set of visible buttons can only grow. The isLogin
     * setting drives both the login button text and the isOneClickLogin flag, and the phone icon
     * and login label take the theme color.
     */
    private void initView(SettingEntity entity){
        if(null == entity) return;
        if (entity.isQQ) {
            viewBinding.ivQQ.setVisibility(View.VISIBLE);
        }
        if (entity.isWechat) {
            viewBinding.ivWeChat.setVisibility(View.VISIBLE);
        }
        if (entity.isWeibo) {
            viewBinding.ivWeiBo.setVisibility(View.VISIBLE);
        }

        if (entity.isSlyGS) {
            viewBinding.ivZWW.setVisibility(View.VISIBLE);
        }
        // login() reads this flag, so a tap before this line runs takes the phone-login path.
        isOneClickLogin = entity.isLogin;
        viewBinding.tvPhoneIcon.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLogin.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLogin.setTypeface(TypefaceUtils.getMediumTypeface(activity));
        if(entity.isLogin){
            viewBinding.tvLogin.setText(com.drabetro.client.R.string.one_click_login);
        }else{
            viewBinding.tvLogin.setText(com.drabetro.client.R.string.code_login);
        }

        // Listeners are set on all four buttons whether or not they are visible. The three social
        // buttons start ThirdLoginManager authorization for their ShareSDK platform.
        viewBinding.ivQQ.setOnClickListener(v -> {
            ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(QQ.NAME));
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivWeChat.setOnClickListener(v -> {
            ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(Wechat.NAME));
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivWeiBo.setOnClickListener(v -> {
            ThirdLoginManager.getInstance(activity).authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivZWW.setOnClickListener(v -> {
            // ivZWW opens the URL from APPConfig.getXjZWW in LinkActivity with an empty title and
            // unCanNext set.
            Intent intent = new Intent(activity, LinkActivity.class);
            intent.putExtra("linkUrl", APPConfig.getXjZWW(activity));
            intent.putExtra("title", "");
            intent.putExtra("unCanNext", true);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
    }
}

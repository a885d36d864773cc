/*
 * Presents a full-screen, bottom-anchored share panel. It is driven by a ShareParams extra and,
 * when present, a profile, honor or news-detail entity from the same Intent. initData reads the
 * extras and builds the first item list, and afterInitView styles the window, wires the
 * five-column grid and renders whichever card the extras ask for. The flags isDefaultPoster,
 * isReporterCard and isHonor decide which view is snapshotted and then shared as a local picture
 * or saved to storage; plain link shares instead pass currentPicUrl or the thumbnail to ShareSDK.
 * Every ShareSDK result funnels into trackShare, which reads the shareType left by the last item
 * click.
 */
package com.drabetro.client.ui.share;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.ShareRequest;
import com.drabetro.client.data.model.HonorEntity;
import com.drabetro.client.data.model.MyHomePageEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.data.model.ShareModuleEntity;
import com.drabetro.client.databinding.ActivityDialogBinding;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.Helper.QuickTrackingHelper;
import com.drabetro.client.utils.PermissionDescDialogUtils;
import com.drabetro.client.utils.QRCodeUtil;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.font.FontResizeView;
import com.drabetro.cloud.helper.SafeClipboardHelper;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.PathUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.drabetro.common.ThirdApplicationUtils;
import com.drabetro.ctmediacloud.config.RecreateEvent;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ShareDialogActivity extends BaseMvpActivity<ActivityDialogBinding, ShareContract.ISharePresenter> implements ShareContract.IShareView, EasyPermissions.PermissionCallbacks {

    /**
     * Carries every share option read by this screen; most methods dereference it without a null
     * check, so it must be set by initData before the view is wired.
     */
    private ShareParams shareParams;
    private MyHomePageEntity homePageEntity;
    private ShareAdapter shareAdapter;
    /**
     * Item list for the grid; initShareData replaces it with a new list each time, so the adapter
     * must be handed the new instance afterwards.
     */
    private List<ShareModuleEntity> mList;
    /**
     * Set once a generated poster is in play; from then on every platform item and the save item
     * snapshot rlDefaultPoster instead of sharing a link.
     */
    private boolean isDefaultPoster;
    private Dialog loadDialog;
    /**
     * Remote image that link shares and savePicture use in place of the thumbnail; filled from the
     * invite QR code, the save-invite item or a presenter poster URL.
     */
    private String currentPicUrl;
    /**
     * Mode flags set by generateReporterCard and generateHonor; either one turns platform items
     * into local-picture shares of the matching card view.
     */
    private boolean isReporterCard, isHonor;
    /**
     * Present only when the caller passed an honor extra; its presence alone sets isHonor.
     */
    private HonorEntity honorEntity;

    @Override
    protected void initData() {
        super.initData();
        // Each extra is cast straight to its type, so a missing extra leaves that field null
        // rather than failing.
        if (getIntent() != null) {
            shareParams = (ShareParams) getIntent().getSerializableExtra("shareParams");
            homePageEntity = (MyHomePageEntity) getIntent().getSerializableExtra("homePageEntity");
            honorEntity = (HonorEntity) getIntent().getSerializableExtra("honorEntity");
            newsDetailEntity = (NewsDetailEntity) getIntent().getSerializableExtra("newsDetailEntity");
        }
        // Without share parameters nothing below runs, so the loading dialog, permission launcher,
        // padding and item list stay unset.
        if (shareParams == null) return;
        // The article link is fetched only when third-party sharing is on and the caller gave no
        // link; the response fills shareParams.shareUrl asynchronously.
        if (!shareParams.noThirdShare && StringUtils.isEmpty(shareParams.shareUrl)){
            getDetail(shareParams.id,shareParams.isMp,shareParams.contentType);
        }
        // Registers a launcher whose granted result goes straight to savePicture; a denial does
        // nothing here.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                result -> {
                    if (result) {
                        //读写权限开启
                        savePicture();
                    }
                });
        // Progress dialog that the poster paths cancel once a poster is shown or replaced by the
        // local one.
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog(getString(com.drabetro.client.R.string.generating));
        int padding = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_20);
        int paddingTop = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_30);
        // Top padding is the status bar height plus the 30-px dimension, so the poster preview
        // starts below the system bar in this full-screen window.
        viewBinding.rlPoster.setPadding(padding, StatusBarHelper.getStatusBarHeight(activity) + paddingTop, padding, paddingTop);
        viewBinding.rlPoster.setGravity(Gravity.CENTER_HORIZONTAL);
        // The first list uses the non-poster variant, which offers item 9 (generate poster) rather
        // than item 10 (save poster).
        initShareData(false);
    }


    /**
     * Asks DetailRequest for the article by id, MP flag and content type and copies its share link
     * into shareParams; a non-zero code, a null entity or a parse exception leaves shareUrl
     * unchanged.
     */
    public void getDetail(String id, boolean isMp, String svrId) {
        DetailRequest.getInstance(this).getDetail(isMp, id, svrId, responseString -> {
            try {
                JSONObject result = JSON.parseObject(responseString);
                // Only a response whose code is 0 is read; any other value is ignored without
                // feedback.
                if (result.getIntValue("code") == 0) {
                    JSONObject response = result.getJSONObject("data");
                    NewsDetailEntity entity = NewsDetailEntity.createNewsDetailEntityFromJson(response);
                    if (entity == null) {
                        return;
                    }
                    // Writes into the shared ShareParams object, so QR codes, copy and share
                    // actions that run after this callback see the fetched link.
                    shareParams.shareUrl = entity.shareLink;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected ShareContract.ISharePresenter createPresenter() {
        return new SharePresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        // Turns the activity window into a bottom sheet: dialog_style animations, bottom gravity
        // and a size equal to the full screen width and height.
        Window window = this.getWindow();
        //设置显示动画
        window.setWindowAnimations(com.drabetro.client.R.style.dialog_style);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth(activity);
        wl.height = DeviceUtils.getScreenHeight(activity);

        window.setAttributes(wl);

        // Only the two top corners get the 4-px radius; the bottom corners are passed as 0.
        int radius = activity.getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_4);
        //设置底部弹出效果背景色、圆角
        ViewUtils.setBackground(activity, viewBinding.llShare, 0, com.drabetro.client.R.color.sixLevelsBackground,
                com.drabetro.client.R.color.sixLevelsBackground, radius, radius,
                0, 0, 0);

        AnimationUtil.entryFromBottom(activity, viewBinding.llShare, null);

        // Tapping the dimmed area outside the panel closes it like the cancel button.
        viewBinding.llShareRoot.setOnClickListener(v -> {
            close();
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.recyclerView.setOnClickListener(v -> {
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.ivPoster.setOnClickListener(v -> {
            ClickTracker.trackViewOnClick(v);
        });
        // Five columns per row; for example eight items lay out as a row of five and a row of
        // three.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        shareAdapter = new ShareAdapter(com.drabetro.client.R.layout.share_item);
        // Item types map to shareType codes used by shareLocalPic and trackShare: 1→3, 2→4, 3→5,
        // 4→1, 5→2. In card or poster mode each platform item shares a snapshot instead of a link.
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (shareAdapter.getItem(position).type) {
                case 1:
                    shareType = 3;
                    if (isReporterCard) {
                        shareLocalPic(shareType);
                    } else if (isDefaultPoster) {
                        shareLocalPic(shareType);
                    } else if (isHonor) {
                        shareLocalPic(shareType);
                    } else {
                        shareWechat();
                    }
                    break;
                case 2:
                    shareType = 4;
                    if (isReporterCard) {
                        shareLocalPic(shareType);
                    } else if (isDefaultPoster) {
                        shareLocalPic(shareType);
                    } else if (isHonor) {
                        shareLocalPic(shareType);
                    } else {
                        shareWechatMoments();
                    }
                    break;
                case 3:
                    shareType = 5;
                    if (isReporterCard) {
                        shareLocalPic(shareType);
                    } else if (isDefaultPoster) {
                        shareLocalPic(shareType);
                    } else if (isHonor) {
                        shareLocalPic(shareType);
                    } else {
                        shareWeiBo();
                    }
                    break;
                case 4:
                    shareType = 1;
                    if (isReporterCard) {
                        shareLocalPic(shareType);
                    } else if (isDefaultPoster) {
                        shareLocalPic(shareType);
                    } else if (isHonor) {
                        shareLocalPic(shareType);
                    } else {
                        shareQQ();
                    }
                    break;
                case 5:
                    shareType = 2;
                    if (isReporterCard) {
                        shareLocalPic(shareType);
                    } else if (isDefaultPoster) {
                        shareLocalPic(shareType);
                    } else if (isHonor) {
                        shareLocalPic(shareType);
                    } else {
                        shareQZone();
                    }
                    break;
                // Items 6 and 7 act at once and close the panel; item 8 points currentPicUrl at
                // the invite QR code before saving, so with no card or poster mode the invite
                // image itself is downloaded and saved.
                case 6:
                    copyLink();
                    break;
                case 7:
                    report();
                    break;
                case 8:
                    currentPicUrl = shareParams.inviteQrcode;
                    checkPermission();
                    break;
                // Item 9 builds the poster and swaps itself for item 10, which, like item 11,
                // saves whatever view the mode flags select.
                case 9:
                    generatePoster();
                    break;
                case 10:
                    checkPermission();
                    break;
                case 11:
                    checkPermission();
                    break;
                // Font sizing hides the share grid and shows the seek bar; the stored scale is
                // multiplied by 18, so a scale of 1.0 places the bar at 18.
                case 13:
                    viewBinding.recyclerView.setVisibility(View.GONE);
                    viewBinding.raeSeekBar.setVisibility(View.VISIBLE);
                    viewBinding.dialogLine.setAlpha(0.3f);
                    viewBinding.raeSeekBar.setFontSize(FontUtils.getFontSize(activity) * 18);
                    viewBinding.raeSeekBar.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
                        @Override
                        public void onFontChange(float fontSize) {
                            // Converts back to a scale by dividing by 18, for example 20 gives
                            // about 1.11; the value is stored, applied app-wide and a
                            // RecreateEvent is posted for listeners to rebuild.
                            float selectFontSize = fontSize / 18;
                            Log.d("xjs", "onFontChange: selectFontSize====>" + selectFontSize);
                            FontUtils.setFontSize(activity, selectFontSize);
                            CloudBlobApplication.setAppFontSize(selectFontSize);
                            EventBus.getDefault().post(new RecreateEvent());
                        }
                    });
                    break;
            }
        });
        viewBinding.tvCancel.setOnClickListener(v -> {
            close();
            ClickTracker.trackViewOnClick(v);
        });
        // The adapter gets the list built in initData; initShareData later hands new instances to
        // it through setNewInstance.
        viewBinding.recyclerView.setAdapter(shareAdapter);
        shareAdapter.setList(mList);
        // These run in order: the invite QR may set currentPicUrl, then the reporter card and
        // honor views are filled, and a default poster is generated only when the caller asked for
        // it.
        loadInviteQrcode();
        generateReporterCard();
        generateHonor();
        if (shareParams.isDefaultPoster) {
            generatePoster();
        }
    }

    /**
     * Fills and shows the reporter card only when the caller enabled it and passed a profile; the
     * QR code encodes shareParams.shareUrl as it stands at this moment.
     */
    private void generateReporterCard() {
        if (shareParams.showReporterCard && homePageEntity != null) {
            isReporterCard = true;
            viewBinding.rlReporterCard.getRoot().setVisibility(View.VISIBLE);
            Glide.with(activity).load(homePageEntity.mpLogo)
                    .placeholder(com.drabetro.client.R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.rlReporterCard.ivAvatar);
            viewBinding.rlReporterCard.tvName.setText(homePageEntity.mpName);
            // Each label is a localized prefix joined with the raw value, so a null value renders
            // as the text "null".
            viewBinding.rlReporterCard.tvNumber.setText(getString(com.drabetro.client.R.string.reporter_card_num) + homePageEntity.reporterNumber);
            viewBinding.rlReporterCard.tvFans.setText(getString(com.drabetro.client.R.string.fans_num) + homePageEntity.followerCount);
            viewBinding.rlReporterCard.tvContribute.setText(getString(com.drabetro.client.R.string.contribute_num) + homePageEntity.contentCount);
            int size = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_80);
            Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareParams.shareUrl, size, size);
            viewBinding.rlReporterCard.ivCode.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * isHonor is set whenever an honor extra exists, but a layout is filled only for share type 8
     * (reporter honor) or 9 (plain honor); any other type shows no honor view.
     */
    private void generateHonor() {
        if (honorEntity != null) {
            isHonor = true;
            if (8 == shareParams.type) {
                viewBinding.rlReporterHonorPoster.getRoot().setVisibility(View.VISIBLE);
                Glide.with(activity).load(honorEntity.cert_img)
                        .placeholder(com.drabetro.client.R.mipmap.icon_default_3_4)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewBinding.rlReporterHonorPoster.ivHonor);
                viewBinding.rlReporterHonorPoster.tvHonorTitle.setText(honorEntity.honor_name);
                viewBinding.rlReporterHonorPoster.tvSchool.setText(getString(com.drabetro.client.R.string.school) + honorEntity.school);
                viewBinding.rlReporterHonorPoster.tvTeacher.setText(getString(com.drabetro.client.R.string.guide) + honorEntity.guide);
                viewBinding.rlReporterHonorPoster.tvReporter.setText(getString(com.drabetro.client.R.string.reporter_honor) + honorEntity.reporter);
                int size = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_53);
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(honorEntity.qrcode, size, size);
                viewBinding.rlReporterHonorPoster.ivQrcode.setImageBitmap(qrCodeBitmap);
            } else if (9 == shareParams.type) {
                viewBinding.rlHonorPoster.getRoot().setVisibility(View.VISIBLE);
                Glide.with(activity).load(honorEntity.cert_img)
                        .placeholder(com.drabetro.client.R.mipmap.icon_default_3_4)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewBinding.rlHonorPoster.ivHonor);
                viewBinding.rlHonorPoster.tvHonorTitle.setText(honorEntity.honor_name);
                int size = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_49);
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(honorEntity.qrcode, size, size);
                viewBinding.rlHonorPoster.ivQrcode.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    /**
     * Snapshots the whole reporter card root and writes it to the given file through saveBitmap.
     */
    private void saveReporterCard(File file) {
        Bitmap bitmap = convertViewToBitmap(viewBinding.rlReporterCard.getRoot());
        saveBitmap(file, bitmap);
    }

    /**
     * Type 8 picks the reporter honor layout and every other type the plain honor layout, matching
     * the choice in shareLocalPic.
     */
    private void saveHonor(File file) {
        View honorView = 8 == shareParams.type ? viewBinding.rlReporterHonorPoster.getRoot() : viewBinding.rlHonorPoster.getRoot();
        Bitmap bitmap = convertViewToBitmap(honorView);
        saveBitmap(file, bitmap);
    }

    /**
     * 生成海报
     */
    private void generatePoster() {
        // Rewrites the content type "topic" to "special_v3" on the shared params before the poster
        // is built, so later readers such as report see the new value.
        if ("topic".equals(shareParams.contentType)) {
            shareParams.contentType = "special_v3";
        }
        // Setting the flag here switches every later platform or save action to the poster
        // snapshot.
        isDefaultPoster = true;
        int size = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_80);
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareParams.shareUrl, size, size);
        Glide.with(activity).load(qrCodeBitmap).into(viewBinding.ivQrcode);
        viewBinding.tvTitle.setText(shareParams.title);
        viewBinding.tvTitle.setTypeface(TypefaceUtils.getBoldTypeface(this));
        viewBinding.tvQrcodeText.setTypeface(TypefaceUtils.getBoldTypeface(this));
        // publishAt is in seconds and is widened to milliseconds with 1000L, so for example 60
        // becomes 60000 before formatting.
        viewBinding.tvDate.setText(Common.dateTimeToStr(new Date(shareParams.publishAt * 1000L), "yyyy-MM-dd HH:mm:ss"));
        // The thumbnail is first fetched into a custom target only to warm the cache; the real
        // bind into ivThumb happens once that succeeds.
        Glide.with(activity)
                .load(shareParams.thumb)
                .placeholder(com.drabetro.client.R.mipmap.icon_default_4_3)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //加载缓存，然后截图
                        Glide.with(activity).load(shareParams.thumb).into(viewBinding.ivThumb);
                        // After 300 ms the rebuilt rlDefaultPoster is rendered into a bitmap and
                        // shown in ivPosterShow, giving the second thumbnail load time to bind
                        // before the snapshot.
                        new Handler().postDelayed(() -> {
                            Glide.with(activity).load(convertViewToBitmap(viewBinding.rlDefaultPoster)).into(viewBinding.ivPosterShow);
                        }, 300);

                    }
                });
        // Rebuilding with isPoster true turns the generate item (9) into the save item (10).
        initShareData(true);
        shareAdapter.setNewInstance(mList);
    }

    /**
     * Local fallback used when no remote poster is available: it dismisses the loader, reveals
     * rlDefaultPoster, and stamps the current time rather than the publish time.
     */
    private void generateDefaultPoster() {
        if (loadDialog.isShowing()) {
            loadDialog.cancel();
        }
        isDefaultPoster = true;
        viewBinding.rlDefaultPoster.setVisibility(View.VISIBLE);
        int size = getResources().getDimensionPixelSize(com.drabetro.client.R.dimen.qb_px_80);
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareParams.shareUrl, size, size);
        viewBinding.ivQrcode.setImageBitmap(qrCodeBitmap);
        viewBinding.tvTitle.setText(shareParams.title);
        viewBinding.tvDate.setText(Common.dateTimeToStr(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        initShareData(true);
        shareAdapter.setNewInstance(mList);
    }

    /**
     * Downloads the poster at currentPicUrl; a ready drawable is shown in ivPoster with the poster
     * item list, while a null resource or a failed load falls back to generateDefaultPoster.
     */
    private void showPoster() {
        Glide.with(activity)
                .load(currentPicUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (loadDialog.isShowing()) {
                            loadDialog.cancel();
                        }

                        // The null branch also shows the failure toast; the onLoadFailed path
                        // falls back without a toast.
                        if (resource != null) {
                            initShareData(true);
                            shareAdapter.setNewInstance(mList);
                            viewBinding.ivPoster.setVisibility(View.VISIBLE);
                            viewBinding.ivPoster.setImageDrawable(resource);
                        } else {
                            generateDefaultPoster();
                            CustomToastUtils.show(activity, com.drabetro.client.R.string.failed_text);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        generateDefaultPoster();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * An invite QR URL makes it the default picture for link shares and shows it in
     * ivInviteQrcode; initShareData also drops the poster item and offers item 8 instead of
     * copy-link in this case.
     */
    private void loadInviteQrcode() {
        if (!TextUtils.isEmpty(shareParams.inviteQrcode)) {
            currentPicUrl = shareParams.inviteQrcode;
            viewBinding.ivInviteQrcode.setVisibility(View.VISIBLE);
            Glide.with(activity).load(shareParams.inviteQrcode)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewBinding.ivInviteQrcode);
        }

    }

    /**
     * Reports a finished share attempt: a Matomo share event keyed by the MP or regular user id,
     * then a ShareRequest with the content type and the platform code held in shareType.
     */
    private void trackShare() {
        if (shareParams != null) {
            String userId = shareParams.isMp ? AccountUtils.getMpUserId(activity) : AccountUtils.getUserId(activity);
            //埋点
            MatomoUtils.getInstance().MatomoTJ(activity, MatomoUtils.MATOMO_SHARE, userId, shareParams.id);
            ShareRequest.getInstance(activity).share(shareParams.id, shareParams.title,
                    shareParams.type, shareType, shareParams.isMp);
        }
    }

    /**
     * Builds the grid items in display order. With default params, no invite QR and isPoster false
     * the list is 9, 1, 2, 4, 5, 3, 6, 13.
     */
    private void initShareData(boolean isPoster) {
        mList = new ArrayList<>();
        if (!shareParams.noThirdShare) {
            // The poster slot is offered only when not hidden and no invite QR is set; isPoster
            // chooses save (10) over generate (9).
            if (!shareParams.hidePosterBtn && TextUtils.isEmpty(shareParams.inviteQrcode)) {
                if (isPoster) {
                    mList.add(new ShareModuleEntity(10));
                } else {
                    mList.add(new ShareModuleEntity(9));
                }
            }
            // Both the reporter card and the honor flag add the same save item 11, so with both
            // set it appears twice.
            if (shareParams.showReporterCard) {
                mList.add(new ShareModuleEntity(11));
            }
            if (shareParams.showHonor) {
                mList.add(new ShareModuleEntity(11));
            }
            mList.add(new ShareModuleEntity(1));
            mList.add(new ShareModuleEntity(2));
            mList.add(new ShareModuleEntity(4));
            mList.add(new ShareModuleEntity(5));
            mList.add(new ShareModuleEntity(3));
            // The last share slot is copy-link (6) normally and save-invite (8) when an invite QR
            // exists.
            if (TextUtils.isEmpty(shareParams.inviteQrcode)) {
                mList.add(new ShareModuleEntity(6));
            } else {
                mList.add(new ShareModuleEntity(8));
            }
        }
        // Font and report items are added even when noThirdShare hides all share targets.
        if (!shareParams.noFontSet) {
            mList.add(new ShareModuleEntity(13));
        }
        if (shareParams.hasReportBtn) {
            mList.add(new ShareModuleEntity(7));
        }
    }

    /**
     * Saves immediately when storage write is already granted; otherwise it shows the permission
     * explanation and asks through EasyPermissions with request code 100, whose grant leads to
     * savePicture.
     */
    private void checkPermission() {
        //检查权限
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            savePicture();
        } else {//请求权限
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(com.drabetro.client.R.string.txt_permission_storage));
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setRationale(com.drabetro.client.R.string.read_write_permission)
                    .setPositiveButtonText(com.drabetro.client.R.string.confirm)
                    .setNegativeButtonText(com.drabetro.client.R.string.cancel)
                    .build());
        }
    }

    /**
     * With permission, the snapshot is written to disk and its path is shared to QZone; without it
     * the explanation dialog is shown and code 101 is requested.
     */
    private void qZoneCheckPermission(Bitmap bitmap) {
        //检查权限
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String path = saveQBitmap(bitmap);
            //分享QQ空间
            Platform platform = ShareSDK.getPlatform(QZone.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicQZone(platform, path);
        } else {//请求权限
            PermissionDescDialogUtils.getInstance().showPermissionDescDialog(activity, getString(com.drabetro.client.R.string.txt_permission_storage));
            EasyPermissions.requestPermissions(this, getString(com.drabetro.client.R.string.read_write_permission), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Same flow as the QZone variant but for QQ, and it requests permission without first showing
     * the explanation dialog.
     */
    private void qqCheckPermission(Bitmap bitmap) {
        //检查权限
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String path = saveQBitmap(bitmap);
            //分享QQ
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicQQ(platform, path);
        } else {//请求权限
            EasyPermissions.requestPermissions(this, getString(com.drabetro.client.R.string.read_write_permission), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Writes the bitmap to a millisecond-named file in the app image directory, asks the media
     * scanner to index it and returns its path, or an empty string when writing fails.
     */
    private String saveQBitmap(Bitmap bitmap) {
        File file = new File(PathUtils.getImageDirectory(activity) + File.separator + System.currentTimeMillis() + ".png");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            // Quality 100 keeps full detail; the stream is closed only on success, since the catch
            // block does not close it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            //插入到媒体库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Snapshots the whole default poster layout, not just the preview image, and saves it.
     */
    private void saveDefaultPoster(File file) {
        Bitmap bitmap = convertViewToBitmap(viewBinding.rlDefaultPoster);
        saveBitmap(file, bitmap);
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap; a null view gives null.
     * Bitmap.createBitmap rejects zero sizes, so the view needs a nonzero measured size unless
     * elevation pads it.
     */
    private Bitmap convertViewToBitmap(View view) {
        View originView = view;
        if (originView == null) {
            return null;
        }

        // Drawing into a plain bitmap Canvas is done with a software layer; afterwards the view is
        // set to a hardware layer.
        boolean isHardwareEnable = originView.isHardwareAccelerated();
        if (isHardwareEnable) {
            originView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Elevation is rounded up and added on every side; for a 100×50 view with elevation 2.5
        // the padding is 3, giving a 106×56 bitmap with the view drawn at (3, 3).
        int shadow = (int) Math.ceil(originView.getElevation());
        Bitmap returnedBitmap = Bitmap.createBitmap(originView.getWidth() + (shadow * 2),
                originView.getHeight() + (shadow * 2),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        canvas.translate(shadow, shadow);

        originView.draw(canvas);

        if (isHardwareEnable) {
            originView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return returnedBitmap;
    }

    /**
     * Saves one image by precedence: default poster, then reporter card, then honor view, and
     * otherwise the remote image at currentPicUrl. A missing image directory aborts with a failure
     * toast.
     */
    private void savePicture() {
        //保存图片
        String directory = PathUtils.getImageDirectory(activity);
        if (TextUtils.isEmpty(directory)) {
            CustomToastUtils.show(activity, getString(com.drabetro.client.R.string.save_fail));
            return;
        }
        // Files are named by the current millisecond, so two saves in the same millisecond would
        // target the same name.
        File file = new File(directory + File.separator + System.currentTimeMillis() + ".png");
        if (isDefaultPoster) {
            saveDefaultPoster(file);
            return;
        }
        if (isReporterCard) {
            saveReporterCard(file);
            return;
        }
        if (isHonor) {
            saveHonor(file);
            return;
        }
        // The remote branch writes only in onResourceReady; a failed download produces no toast.
        Glide.with(activity)
                .asBitmap()
                .load(currentPicUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveBitmap(file, resource);
                    }
                });
    }

    /**
     * Writes at quality 100, triggers a media scan so the gallery picks up the file, confirms with
     * a toast and closes the panel; an IOException shows the failure toast and leaves the panel
     * open.
     */
    private void saveBitmap(File file, Bitmap bitmap) {
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            //插入到媒体库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
            CustomToastUtils.show(activity, getString(com.drabetro.client.R.string.save_success));
            close();
        } catch (IOException e) {
            e.printStackTrace();
            CustomToastUtils.show(activity, getString(com.drabetro.client.R.string.save_fail));
        }
    }

    /**
     * Snapshot precedence here is reporter card, then default poster, then honor view; with no
     * mode flag set the bitmap stays null. shareType codes follow the existing mapping, and QQ and
     * QZone also write a file because they share by path.
     */
    private void shareLocalPic(int shareType) {
        Bitmap bitmap = null;
        if (isReporterCard) {
            bitmap = convertViewToBitmap(viewBinding.rlReporterCard.getRoot());
        } else if (isDefaultPoster) {
            bitmap = convertViewToBitmap(viewBinding.rlDefaultPoster);
        } else if (isHonor) {
            View honorView = 8 == shareParams.type ? viewBinding.rlReporterHonorPoster.getRoot() : viewBinding.rlHonorPoster.getRoot();
            bitmap = convertViewToBitmap(honorView);
        }
        //1 QQ，2 QQ空间，3 微信，4 朋友圈，5 微博
        if (shareType == 1) {
            qqCheckPermission(bitmap);
        } else if (shareType == 2) {
            qZoneCheckPermission(bitmap);
        } else if (shareType == 3) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeChat(platform, bitmap);
        } else if (shareType == 4) {
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeChatMoments(platform, bitmap);
        } else if (shareType == 5) {
            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformActionListener);
            ShareHelper.getInstance(activity).shareLocalPicWeiBo(platform, bitmap);
        }
    }

    /**
     * Stops with a toast when the mobile QQ package is missing. Otherwise it records three
     * analytics events, then shares the link through ShareSDK and closes the panel without waiting
     * for the result.
     */
    private void shareQQ() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(com.drabetro.client.R.string.qq_not_installed));
            return;
        }
        //判断是否有截图
        String shareImg = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            shareImg = currentPicUrl;
            type = 2;
        }
        String seName = "QQ";
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", seName);
        QuickTrackingHelper.reportDetailsPageClickEvent(activity, "转发", newsDetailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(activity, "转发", "转发", seName, newsDetailEntity);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        // The listener is attached before sharing so the completion, error or cancel callback
        // reaches trackShare.
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareQQ(platform, shareParams.shareUrl, shareImg,
                shareParams.title, shareParams.desc, type);
        close();
    }


    /**
     * Same flow as shareQQ, including the QQ package check, but targets the QZone platform with
     * its own analytics name.
     */
    private void shareQZone() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(com.drabetro.client.R.string.qq_not_installed));
            return;
        }
        //判断是否有截图
        String shareImg = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            shareImg = currentPicUrl;
            type = 2;
        }
        String seName = "QQ空间";
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", seName);
        QuickTrackingHelper.reportDetailsPageClickEvent(activity, "转发", newsDetailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(activity, "转发", "转发", seName, newsDetailEntity);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareQZone(platform, shareParams.shareUrl, shareImg,
                shareParams.title, shareParams.desc, type);
        close();
    }

    /**
     * Weibo sharing skips the install check that the QQ and WeChat paths perform, then follows the
     * same image choice, analytics and close steps.
     */
    private void shareWeiBo() {
        //判断是否有截图
        String shareImg = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            shareImg = currentPicUrl;
            type = 2;
        }
        String seName = "新浪微博";
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", seName);
        QuickTrackingHelper.reportDetailsPageClickEvent(activity, "转发", newsDetailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(activity, "转发", "转发", seName, newsDetailEntity);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareSinaWeibo(platform, shareParams.shareUrl, shareImg,
                shareParams.title, shareParams.desc, type);
        close();
    }

    /**
     * Needs the WeChat package; the chosen image is logged before the usual analytics, ShareSDK
     * call and close.
     */
    private void shareWechat() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(com.drabetro.client.R.string.wechat_not_installed));
            return;
        }
        //判断是否有截图
        String shareImg = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            shareImg = currentPicUrl;
            type = 2;
        }
        Log.d("xjs", "shareWechat: shareImg=======>" + shareImg);
        String seName = "微信朋友";
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", seName);
        QuickTrackingHelper.reportDetailsPageClickEvent(activity, "转发", newsDetailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(activity, "转发", "转发", seName, newsDetailEntity);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareWechat(platform, shareParams.shareUrl, shareImg,
                shareParams.title, shareParams.desc, type);
        close();
    }

    /**
     * Sends a share event to TAController with link, title, a fixed object type, the id for both
     * object fields, and the page type; an empty id skips the event entirely.
     */
    private void trsTaTj(String id, String url, String objectName, String type, String seName) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        Map<String, Object> params = new TRSExtrasBuilder()
                .outerUrl(url)
                .objectName(objectName)
                .objectType("C01")
                .objectID(TextUtils.isEmpty(id) ? "0" : id)
                .selfObjectID(TextUtils.isEmpty(id) ? "0" : id)
                .pageType(type).build();
        // Extra keys are added after build, so they sit beside the builder's fields in the same
        // map.
        params.put("se_name", seName);
        params.put("se_objectShortName", objectName);
        TAController.getRecorder().onEvent("A0022", params);
    }

    /**
     * WeChat moments variant of shareWechat, using the same package check and image choice.
     */
    private void shareWechatMoments() {
        if (!ThirdApplicationUtils.isAppInstalled(activity, "com.tencent.mm")) {
            CustomToastUtils.showCenterScreen(activity, activity.getString(com.drabetro.client.R.string.wechat_not_installed));
            return;
        }
        //判断是否有截图
        String shareImg = shareParams.thumb;
        int type = -1;
        if (!TextUtils.isEmpty(currentPicUrl)) {
            shareImg = currentPicUrl;
            type = 2;
        }
        String seName = "微信朋友圈";
        trsTaTj(shareParams.extId, shareParams.shareUrl, shareParams.title, "文章详情页", seName);
        QuickTrackingHelper.reportDetailsPageClickEvent(activity, "转发", newsDetailEntity);
        QuickTrackingHelper.reportDetailsPageClickResultEvent(activity, "转发", "转发", seName, newsDetailEntity);
        StatisticalUtils.getInstance().StatisticalTJ(activity, StatisticalUtils.STATISTICAL_SHARE, shareParams.trackId);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener);
        ShareHelper.getInstance(activity).shareWechatMoments(platform, shareParams.shareUrl, shareImg,
                shareParams.title, shareParams.desc, type);
        close();
    }

    /**
     * Picks the report category and opens the report editor with it and the content id, then
     * closes the panel.
     */
    private void report() {
        //跳转举报页面
        int type = REPORT_TYPE_VIDEO;
        if (!TextUtils.isEmpty(shareParams.commentId)) {
            type = REPORT_TYPE_COMMENT;
        }
        if ("dejin".equals(shareParams.contentType)) {
            type = 4;
        } else if ("circle".equals(shareParams.contentType)) {
            type = 5;
        } else if ("fazak".equals(shareParams.contentType)) {
            type = 6;
        } else if ("wzList".equals(shareParams.contentType) || "wz".equals(shareParams.contentType)) {
            type = 7;
        }
        activity.startActivity(new Intent(activity, EditReportInfoActivity.class).putExtra("reportType", type).putExtra("reportId", shareParams.id));
        close();
    }

    /**
     * Copies the current share link, which may have been filled by getDetail, confirms with a
     * toast and closes.
     */
    private void copyLink() {
        //复制链接
        SafeClipboardHelper.copy(activity,shareParams.shareUrl);
        CustomToastUtils.show(activity, com.drabetro.client.R.string.copied_hint);
        close();
    }

    /**
     * After 100 ms on the calling thread's Looper it starts the slide-out animation and calls
     * finish, which is called again from onAnimationEnd.
     */
    private void close() {
        new Handler().postDelayed(() -> {
            AnimationUtil.leaveFromBottom(activity, viewBinding.llShare, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            finish();
        }, 100);

    }

    /**
     * Launcher registered in initData; savePicture runs when it reports a grant.
     */
    private ActivityResultLauncher permissionLauncher;
    public static final int REPORT_TYPE_VIDEO = 1;
    public static final int REPORT_TYPE_COMMENT = 2;
    public static final int STATISTICS_TYPE_SHORT_VIDEO = 5;
    public static final int STATISTICS_TYPE_BLOG = 7;
    /**
     * Platform code from the last clicked item (1 QQ, 2 QZone, 3 WeChat, 4 moments, 5 Weibo), read
     * later by trackShare.
     */
    private int shareType;
    /**
     * Completion, error and cancel all call trackShare, so every ShareSDK outcome is reported the
     * same way.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onComplete:--------------------------> ");
            trackShare();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onError:--------------------------> ");

            trackShare();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.d("xjs", "share++++++++++++++++++++++++++++++++++onCancel:--------------------------> ");
            trackShare();

        }
    };
    private NewsDetailEntity newsDetailEntity;

    /**
     * Presenter callback: an empty URL cancels the loader and falls back to the local poster;
     * otherwise the URL becomes currentPicUrl and is downloaded by showPoster.
     */
    @Override
    public void getPosterUrlResult(String posterUrl) {
        if (TextUtils.isEmpty(posterUrl)) {
            if (loadDialog.isShowing()) {
                loadDialog.cancel();
            }
            generateDefaultPoster();
        } else {
            currentPicUrl = posterUrl;
            showPoster();
        }

    }

    /**
     * Reports no connection to the presenter contract.
     */
    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs savePicture whatever the request code, so grants requested by checkPermission (100) and
     * the QQ and QZone paths (101) both end here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        savePicture();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only for permanent denial; this settings dialog explains why storage access is
            // needed and points the user to app settings.
            new AppSettingsDialog.Builder(activity)
                    .setTitle(com.drabetro.client.R.string.file_read_write_permission)
                    .setRationale(getString(com.drabetro.client.R.string.txt_permission_storage))
                    .build()
                    .show();
        }
    }

}

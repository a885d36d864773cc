/*
 * Shows the third-party login icons and the user-agreement and privacy links, and blocks every
 * login action until the agreement checkbox has been ticked. On construction, init inflates the
 * layout, wires the click listeners and starts checkoutJurisdiction. That call reads the login
 * settings off the main thread and lets initView reveal only the platform icons those settings
 * enable. Clicks on the WeChat, QQ and Weibo icons go through login, which refuses with a toast
 * until privacyBtnClick has turned isAgreementChecked on, then hands the platform to the shared
 * ThirdLoginManager. Detaching from the window cancels a pending settings load and destroys that
 * manager.
 */
package com.drabetro.client.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drabetro.client.R;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.SettingEntity;
import com.drabetro.client.databinding.ThirdLoginAndPrivacyLayoutBinding;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.ThirdLoginManager;
import com.quick.qt.analytics.autotrack.ClickTracker;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdLoginAndPrivacyView extends FrameLayout implements View.OnClickListener {
    private ThirdLoginAndPrivacyLayoutBinding viewBinding;
    private boolean isDestroyed;
    private Subscription settingsSubscription;
    // 协议是否勾选
    private boolean isAgreementChecked;
    private ThirdLoginManager.PageManagerInterface pageManagerInterface;

    public ThirdLoginAndPrivacyView(Context context) {
        this(context, null);
    }

    public ThirdLoginAndPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Forwards the callback to the ThirdLoginManager instance returned by getInstance instead of
     * keeping it in this view, so whoever else uses that instance sees the same callback.
     */
    public void setPageManagerInterface(ThirdLoginManager.PageManagerInterface pageManagerInterface) {
        ThirdLoginManager.getInstance(getContext()).setPageManagerInterface(pageManagerInterface);
    }

    private void init(Context context) {
        // The binding is inflated without a parent and then added as a child of this FrameLayout.
        viewBinding = ThirdLoginAndPrivacyLayoutBinding.inflate(LayoutInflater.from(context));
        addView(viewBinding.getRoot());
        setAgreementAndPrivacyView(context);
        viewBinding.imRadio.setOnClickListener(this);
        viewBinding.ivWeChat.setOnClickListener(this);
        viewBinding.ivQQ.setOnClickListener(this);
        viewBinding.ivWeiBo.setOnClickListener(this);
        viewBinding.ivZWW.setOnClickListener(this);
        // Exactly one of the two confirm labels is visible, chosen by LanguageUtils.isUg for the
        // current context.
        if (LanguageUtils.isUg(context)) {
            viewBinding.tvSureUg.setVisibility(VISIBLE);
            viewBinding.tvSure.setVisibility(GONE);
        } else {
            viewBinding.tvSureUg.setVisibility(GONE);
            viewBinding.tvSure.setVisibility(VISIBLE);
        }
        checkoutJurisdiction();
    }

    private void checkoutJurisdiction() {
        // Loads the login settings on an IO thread and delivers them on the main thread. The
        // subscription is kept so onDetachedFromWindow can cancel it, and the isDestroyed check
        // skips view updates if a result lands after detach.
        settingsSubscription = Observable.create(subscriber -> subscriber.onNext(AppData.getInstance().getLoginSettings(getContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSettings -> {
                    if (!isDestroyed) initView((SettingEntity) loginSettings);
                });
    }

    private void initView(SettingEntity data) {
        // Null settings leave the icons as laid out. Each flag can only make an icon visible and
        // none is hidden here, so a false flag keeps whatever visibility the layout gave that
        // icon.
        if (null == data) return;
        if (data.isQQ) {
            viewBinding.ivQQ.setVisibility(VISIBLE);
        }
        if (data.isWechat) {
            viewBinding.ivWeChat.setVisibility(VISIBLE);
        }
        if (data.isWeibo) {
            viewBinding.ivWeiBo.setVisibility(VISIBLE);
        }
        if (data.isSlyGS) {
            viewBinding.ivZWW.setVisibility(VISIBLE);
        }
    }

    private void setAgreementAndPrivacyView(Context context) {
        // Both links take the theme color parsed from the string AppData returns. Each builds a
        // PrivacyActivity intent with linkUrl and title extras and passes it to
        // AnimationUtil.setActivityAnimation.
        viewBinding.tvAgreement.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        viewBinding.tvAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getAgreementUrl(context));
            intent.putExtra("title", context.getString(R.string.agreement_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.tvPrivacy.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        viewBinding.tvPrivacy.setOnClickListener(v -> {
            Intent intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(context));
            intent.putExtra("title", context.getString(R.string.privacy_label));
            AnimationUtil.setActivityAnimation(context, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void shake() {
        AnimationUtil.shake(viewBinding.llAgreementAndPrivacy);
    }

    public boolean isAgreementChecked() {
        return isAgreementChecked;
    }

    @Override
    public void onClick(View v) {
        // The checkbox case returns after tracking so the shared trackViewOnClick at the end does
        // not run a second time. The login cases break instead, so they are tracked even when
        // login refuses because the agreement is unchecked.
        switch (v.getId()) {
            case R.id.imRadio:
                privacyBtnClick();
                ClickTracker.trackViewOnClick(v);
                return;
            case R.id.ivWeChat:
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                login(weChat);
                break;
            case R.id.ivQQ:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                login(qq);
                break;
            case R.id.ivWeiBo:
                Platform weiBo = ShareSDK.getPlatform(SinaWeibo.NAME);
                login(weiBo);
                break;
            case R.id.ivZWW:
                // This case checks the agreement itself rather than calling login, because it
                // opens a LinkActivity page instead of a ShareSDK authorization. It passes an
                // empty title and unCanNext set to true.
                if (!isAgreementChecked) {
                    CustomToastUtils.show(getContext(), R.string.please_check_the_agreement);
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(getContext(), LinkActivity.class);
                intent.putExtra("linkUrl", APPConfig.getXjZWW(getContext()));
                intent.putExtra("title", "");
                intent.putExtra("unCanNext", true);
                AnimationUtil.setActivityAnimation(getContext(), intent, 0);
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    private void login(Platform platform) {
        // All three ShareSDK icons pass through this gate, so with the agreement unchecked they
        // only show a toast and authorize is never called.
        if (!isAgreementChecked) {
            CustomToastUtils.show(getContext(), R.string.please_check_the_agreement);
            return;
        }
        ThirdLoginManager.getInstance(getContext()).authorize(platform);
    }

    public void privacyBtnClick() {
        // Each call flips the flag and swaps the checkbox image to match, so two calls restore the
        // original state.
        isAgreementChecked = !isAgreementChecked;
        if (isAgreementChecked) {
            viewBinding.imRadio.setImageResource(R.mipmap.icon_checked);
        } else {
            viewBinding.imRadio.setImageResource(R.mipmap.icon_unchecked);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set before unsubscribing so that a result already queued on the main thread
        // is ignored. The ThirdLoginManager instance is destroyed afterwards.
        isDestroyed = true;
        if (settingsSubscription != null) {
            settingsSubscription.unsubscribe();
        }
        ThirdLoginManager.getInstance(getContext()).destroy();
    }
}

/*
 * Shows a modal, non-cancelable agreement dialog centred with side margins. Each highlight phrase
 * found in the content becomes a theme-coloured, clickable link. Tapping a link opens
 * PrivacyActivity with the agreement or the privacy URL and title, chosen by the highlight's type.
 * Both the agree and the not-agree buttons forward to the single listener the caller supplies, and
 * this class never dismisses itself.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.AgreementEntity;
import com.drabetro.client.databinding.AgreementDialogBinding;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class AgreementDialog extends BaseDialog {

    private Context context;
    private AgreementDialogBinding binding;
    private AgreementEntity agreementEntity;
    private View.OnClickListener onClickListener;

    /**
     * The entity and listener are stored after the theme constructor runs. They must be set before
     * the dialog is shown, because onCreate reads them only then.
     */
    public AgreementDialog(Context context, AgreementEntity agreementEntity, View.OnClickListener onClickListener) {
        this(context, R.style.CommonDialogStyle);
        this.agreementEntity = agreementEntity;
        this.onClickListener = onClickListener;
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AgreementDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus twice one dimension, giving equal side gaps. For
        // example, 1080 px minus 2 × 100 px gives a 880 px window.
        params.width = DeviceUtils.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelSize(R.dimen.qb_px_50);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // Without an entity, no text, links or button listeners are bound.
        if (agreementEntity == null) {
            return;
        }
        String content = agreementEntity.content;
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        List<AgreementEntity.Highlight> list = agreementEntity.highlight;
        // indexOf finds only the first occurrence of each phrase, so a repeated phrase is linked
        // once. Phrases that are not in the content are skipped.
        for (int i = 0; i < list.size(); i++) {
            int index = content.indexOf(list.get(i).content);
            if (index < 0) {
                continue;
            }
            setSpannable(sp, index, list.get(i));
        }
        binding.tvContent.setText(sp);
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod replaces the scrolling method set just before. It is needed for the
        // clickable spans to receive taps, and it still scrolls.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.setBackground(context, binding.tvAgree, 0, AppData.getThemeColor(context), AppData.getThemeColor(context), context.getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        binding.tvAgree.setOnClickListener(onClickListener);
        // Both buttons share one listener, so the caller must tell them apart by the clicked view.
        binding.tvNotAgree.setOnClickListener(onClickListener);
        // A transparent highlight colour stops a tapped link from flashing a background tint.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    private void setSpannable(SpannableStringBuilder spannableStringBuilder, int index, AgreementEntity.Highlight highlight) {
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openAgreementPage(highlight);
                ClickTracker.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
                ds.setColor(Color.parseColor(AppData.getThemeColor(context)));
            }
        }, index, index + highlight.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void openAgreementPage(AgreementEntity.Highlight highlight) {
        Intent intent = new Intent();
        // Type 1 opens the agreement page; every other type value opens the privacy page.
        if (highlight.type == 1) {
            intent.putExtra("linkUrl", APPConfig.getAgreementUrl(context));
            intent.putExtra("title", context.getString(R.string.agreement_label));
        } else {
            intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(context));
            intent.putExtra("title", context.getString(R.string.privacy_label));
        }
        intent.setClass(context, PrivacyActivity.class);
        AnimationUtil.setActivityAnimation(context, intent, 0);
    }
}

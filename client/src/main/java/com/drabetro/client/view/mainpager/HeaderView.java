/*
 * Builds the home screen's top bar from an inflated binding and wires each control. The search
 * hint hands a SearchActivity intent to AnimationUtil, the scan icon starts the scanner with frame
 * geometry extras, the custom icon posts a language switch event, and the AI icon dispatches on
 * the left application entry's category. Appearance comes from AppData settings: changeViewColor
 * reloads the logo and custom icon through Glide and rebuilds the search box background, and it
 * runs once during construction. Hot words are fetched asynchronously during construction and fed
 * to the rolling text view, or else the static hint is shown.
 */
package com.drabetro.client.view.mainpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.SearchRequest;
import com.drabetro.client.data.model.ApplicationEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.HeaderViewLayoutBinding;
import com.drabetro.client.event.LanguageSwitchEvent;
import com.drabetro.client.ui.mine.MineActivity;
import com.drabetro.client.ui.scan.FiveScannerActivity;
import com.drabetro.client.ui.search.SearchActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.widget.gridmagicindicator.buildins.UIUtil;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StringUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Top bar holding the logo, the search entry with rolling hot words, the scan button, the language
 * toggle icon and an optional AI entry.
 */
public class HeaderView extends FrameLayout {
    /**
     * Construction context, used alongside getContext() for resources, AppData lookups and
     * intents; both name the same object because View keeps the context passed to its constructor.
     */
    private Context context;
    /**
     * Latest hot word list from a successful response; it stays null until one arrives.
     */
    private List<String> words;
    /**
     * Assigned in initView and dereferenced by every other method, so nothing that touches the
     * bar's views may run before construction finishes.
     */
    private HeaderViewLayoutBinding binding;

    /**
     * Passes null attributes so both constructors share one initialization path.
     */
    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initView because inflation, the hot word request and the Glide loads all
        // read this field.
        this.context = context;
        initView();
    }

    /**
     * The binding is inflated first because changeViewColor and the hot word callback both write
     * into its views.
     */
    private void initView() {
        // Inflated without a parent; the root is attached later by addView.
        binding = HeaderViewLayoutBinding.inflate(LayoutInflater.from(context));
        // The cast requires llHeader's parent in the layout to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams headerViewParam = (LinearLayout.LayoutParams) binding.llHeader.getLayoutParams();
        // The height is changed in place before the view is first laid out, so the first layout
        // already uses it.
        headerViewParam.height = UIUtil.getHeaderViewHeight(context);
        // Starts in the non-transparent state, loading the regular logo and custom icon.
        changeViewColor(false);
        // A configured color overrides the layout's hint color; a malformed string makes
        // parseColor throw.
        if(!StringUtils.isEmpty(AppData.getSearchBarTextColor(getContext()))) {
            // The configured color is read a second time here for parsing; the check above only
            // rejects an empty value.
            binding.searchHint.setTextColor(Color.parseColor(AppData.getSearchBarTextColor(getContext())));
        }

        // Builds the SearchActivity intent and passes it to AnimationUtil with mode 0, then
        // records the click for analytics.
        binding.searchHint.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            AnimationUtil.setActivityAnimation(getContext(), intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        // Asynchronous; the static hint becomes visible only when no words arrive.
        getHotWords();

        //扫描按钮
        binding.ivScan.setOnClickListener(v -> {
            // The scanner is launched first and the click recorded afterwards, the same order the
            // other icons use.
            goScan();
            ClickTracker.trackViewOnClick(v);
        });

        binding.ivCustom.setOnClickListener(v -> {
            // Toggles between two languages: posts "ug" unless already in it, otherwise "zh-Hans".
            // Subscribers perform the switch.
            if(!LanguageUtils.isUg(getContext())){
                EventBus.getDefault().post(new LanguageSwitchEvent("ug"));
            }else{
                EventBus.getDefault().post(new LanguageSwitchEvent("zh-Hans"));
            }
            ClickTracker.trackViewOnClick(v);
        });

        // The inflated root becomes this FrameLayout's child here; listeners set before and after
        // this call act on the same view objects, so the split around it changes nothing.
        this.addView(binding.getRoot());
        binding.ivLogo.setOnClickListener(v -> {
            ClickTracker.trackViewOnClick(v);
        });

        //AI聊天显示
        if (AppData.isShowLeftAI(getContext())) {
            binding.ivAI.setVisibility(VISIBLE);
            // The entry's icon field is read directly, so isShowLeftAI returning true requires
            // getApplicationLeft to return a non-null entry.
            String aiIcon = AppData.getInstance().getApplicationLeft(getContext()).icon;
            // Unlike the logo and custom icon, this bitmap is not rescaled, so the AI icon keeps
            // the size its layout gives it.
            Glide.with(getContext())
                    .asBitmap()
                    .load(aiIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            binding.ivAI.setImageBitmap(resource);
                        }

                        // Nothing is done when Glide clears the request, so the image view keeps
                        // the last bitmap it received.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // The click listener below is attached regardless of visibility.
            binding.ivAI.setVisibility(GONE);
        }


        //AI聊天点击事件
        binding.ivAI.setOnClickListener(v -> {
            // The left entry is looked up again at click time rather than reusing the one read for
            // the icon.
            customAIViewClick();
            ClickTracker.trackViewOnClick(v);
        });
    }


    private void goScan() {
        Intent intent = new Intent(getContext(), FiveScannerActivity.class);
        intent.putExtra("is_enable_scan_from_pic", true);  //是否可以从图片识别二维码
        // The scan frame is a square of the same dimension on both sides, placed below the given
        // top offset.
        int frameTopPadding = getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP);
        intent.putExtra("scan_frame_top_padding", frameTopPadding);  //扫码框距离顶部位置的距离
        int width = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        intent.putExtra("scan_frame_width", width);  //扫码框的宽
        int height = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        intent.putExtra("scan_frame_height", height);  //扫码框的高
        // Started straight from the view's context; Android needs FLAG_ACTIVITY_NEW_TASK when that
        // context is not an Activity.
        getContext().startActivity(intent);
    }

    /**
     * 搜索词的获取
     */
    public void getHotWords() {
        // Only code 0 counts as success. A non-zero code, an empty or missing word list, or any
        // parse exception shows the static hint instead.
        SearchRequest.getInstance(context).getHotWords(response -> {
            try {
                JSONObject object = JSON.parseObject(response);
                // fastjson's getIntValue returns 0 for a missing key, so a response without "code"
                // takes the success branch; if "data" is then missing, the null resultObject
                // throws and the catch below shows the hint.
                int code = object.getIntValue("code");
                if (code == 0) {
                    JSONObject resultObject = object.getJSONObject("data");
                    JSONArray objects = resultObject.getJSONArray("words");
                    if (objects != null && objects.size() > 0) {
                        // Kept in a field besides being handed to the rolling view.
                        words = objects.toJavaList(String.class);
                        // The rolling view receives the same list instance that is stored in
                        // words.
                        binding.autoRollView.bindData(words);
                    } else {
                        binding.searchHint.setVisibility(VISIBLE);
                    }
                } else {
                    binding.searchHint.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.searchHint.setVisibility(VISIBLE);
            }
        });

    }

    /**
     * isTransparent picks the dark logo and dark custom icon. Call again whenever the bar's
     * background mode changes.
     */
    public void changeViewColor(boolean isTransparent) {
        // Both image loads are asynchronous, so they can finish after the search background below
        // has already been applied.
        loadLogo(isTransparent);
        showCustomView(isTransparent);

        // Read once and parsed twice below; a malformed value makes parseColor throw out of this
        // method.
        String searchBGColor = AppData.getSearchBarBackgroundColor(context);

        if (!StringUtils.isEmpty(searchBGColor)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // The stroke has the same color as the fill, so the 1px border does not show as an
            // outline.
            bg.setStroke(1, Color.parseColor(searchBGColor));
            bg.setColor(Color.parseColor(searchBGColor));
            // The configured radius is in dp: 8dp at density 3.0 becomes 24px.
            bg.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    AppData.getSearchBarBorderRadius(context),
                    context.getResources().getDisplayMetrics()));  //设半径
            binding.rlSearch.setBackground(bg);
        } else {
            // Fallback uses the search_bg resource for both stroke and fill with a fixed 16dp
            // radius, which is 48px at density 3.0.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setStroke(1, ContextCompat.getColor(getContext(), R.color.search_bg));
            bg.setColor(ContextCompat.getColor(getContext(), R.color.search_bg));
            bg.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16,
                    context.getResources().getDisplayMetrics()));  //设半径
            binding.rlSearch.setBackground(bg);
        }

        // Without a configured icon color, tvSearchIcon keeps whatever it already shows.
        if(!StringUtils.isEmpty(AppData.getSearchBarIconColor(context))) {
            // FontUtils receives white, the configured icon color and the search glyph string,
            // with an empty final argument.
            FontUtils.setTextColorAndIcon(context, binding.tvSearchIcon, Color.WHITE, Color.parseColor(AppData.getSearchBarIconColor(context)), getContext().getString(R.string.txt_icon_search), "");
        }

    }

    /**
     * These getters hand out the binding's own views, so anything a caller changes on them shows
     * on the bar directly.
     */
    public ImageView getLogoView(){
        return binding.ivLogo;
    }
    public RelativeLayout getRlSearchView(){
        return binding.rlSearch;
    }

    public TextView getTvSearchIcon(){
        return binding.tvSearchIcon;
    }

    /**
     * Only the rolling hot words are recolored; the static hint and search icon keep their colors.
     */
    public void setAutoRollTextWhite() {
        binding.autoRollView.setChildViewsTextWhite();
    }

    public void setAutoRollTextThemeColor() {
        binding.autoRollView.setChildViewsTextThemeColor();
    }

    /**
     * The logo is scaled to a fixed height keeping its aspect ratio.
     */
    private void loadLogo(boolean isTransparent) {
        // The URL is read from AppData on every call, so a changed logo setting shows up on the
        // next changeViewColor.
        String logoUrl = isTransparent ? AppData.getInstance().getLogoDark(getContext()) : AppData.getInstance().getLogo(getContext());
        Glide.with(getContext())
                .asBitmap()
                .load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Target height comes from a dimension resource, so the pixel value
                        // depends on the screen density.
                        int realHeight = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_30);
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        // Integer math truncates: a 300x100 bitmap at a 90px target height gives
                        // 300*90/100 = 270px.
                        int realWidth = imageWidth * realHeight / imageHeight;
                        // Only the width is set here; the height comes from the layout.
                        binding.ivLogo.getLayoutParams().width = realWidth;
                        binding.ivLogo.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Without an application entry this returns before loading anything, leaving ivCustom as it
     * was; iconDark serves transparent mode and icon the opaque one.
     */
    public void showCustomView(boolean isTransparent) {
        ApplicationEntity applicationEntity = AppData.getInstance().getApplication(getContext());
        if (applicationEntity == null) {
            return;
        }
        String customViewUrl = isTransparent ? applicationEntity.iconDark : applicationEntity.icon;

        Glide.with(getContext())
                .asBitmap()
                .load(customViewUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int realHeight = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_30);
                        // Same aspect-ratio scaling as the logo: a 60x60 icon at a 90px target
                        // height gets a width of 60*90/60 = 90px.
                        int realWidth = imageWidth * realHeight / imageHeight;
                        binding.ivCustom.getLayoutParams().width = realWidth;
                        binding.ivCustom.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Dispatches on category. A "contentlist" entry without its content list does nothing,
     * "audio_album" documents get cposition -1, and any unknown category opens MineActivity.
     */
    private void customViewClick() {
        // The entry is read again at each call, so it reflects the current AppData configuration.
        ApplicationEntity applicationEntity = AppData.getInstance().getApplication(getContext());
        if (applicationEntity == null) {
            return;
        }
        if ("link".equals(applicationEntity.category)) {
            DetailParams params = new DetailParams();
            params.url = applicationEntity.linkUrl;
            // Link pages get unCanNext set before the link activity is opened.
            params.unCanNext = true;
            Intent intent = new Intent();
            ActivityUtils.openLinkActivity(getContext(), intent, params);
        } else if ("contentlist".equals(applicationEntity.category)) {
            // A "contentlist" entry must carry contentListEntity; its fields are copied into a new
            // MenuEntity, which is passed both as the "menuEntity" extra and as an argument.
            if (applicationEntity.contentListEntity == null) {
                return;
            }
            MenuEntity menuEntity = new MenuEntity();
            menuEntity.name = applicationEntity.contentListEntity.alias;
            menuEntity.id = applicationEntity.contentListEntity.uid;
            menuEntity.type = applicationEntity.contentListEntity.type;
            menuEntity.layout = applicationEntity.contentListEntity.layout;
            menuEntity.appType = applicationEntity.contentListEntity.appType;
            Intent intent = new Intent();
            intent.putExtra("menuEntity", menuEntity);
            ActivityUtils.startChannelActivity(getContext(), intent, menuEntity);
        } else if ("applet".equals(applicationEntity.category)) {
            Intent intent = new Intent();
            // The applet is opened by appletAppId with an empty final argument.
            ActivityUtils.startUniMpOpenActivity(getContext(), intent,applicationEntity.appletAppId, "");
        } else if ("doc".equals(applicationEntity.category)) {
            DetailParams detailParams = new DetailParams();
            Intent intent = new Intent();
            // docInfoEntity is dereferenced without a check, so any "doc" entry must carry it.
            detailParams.contentType = applicationEntity.docInfoEntity.contentType;
            detailParams.postId = applicationEntity.docInfoEntity.postId;
            detailParams.url = applicationEntity.docInfoEntity.contentLink;
            detailParams.title = applicationEntity.docInfoEntity.title;
            if (TextUtils.equals("audio_album", detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), intent, detailParams);
        } else {
            // The intent is built for MineActivity and handed to AnimationUtil with mode 0, the
            // same call the search hint uses.
            Intent intent = new Intent(context, MineActivity.class);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }

    }


    private int clickCount;
    /**
     * Same dispatch as customViewClick but for the left application entry; link pages are
     * additionally flagged with isAI.
     */
    private void customAIViewClick() {
        // Reads the left application entry, the same source whose icon the AI view shows.
        ApplicationEntity applicationEntity = AppData.getInstance().getApplicationLeft(getContext());
        if (applicationEntity == null) {
            return;
        }
        if ("link".equals(applicationEntity.category)) {
            DetailParams params = new DetailParams();
            params.url = applicationEntity.linkUrl;
            params.unCanNext = true;
            // isAI is the only field that differs from customViewClick's link branch.
            params.isAI = true;
            Intent intent = new Intent();
            ActivityUtils.openLinkActivity(getContext(), intent, params);
        } else if ("contentlist".equals(applicationEntity.category)) {
            // As in customViewClick, a "contentlist" entry without its content list returns
            // without opening anything.
            if (applicationEntity.contentListEntity == null) {
                return;
            }
            MenuEntity menuEntity = new MenuEntity();
            menuEntity.name = applicationEntity.contentListEntity.alias;
            menuEntity.id = applicationEntity.contentListEntity.uid;
            menuEntity.type = applicationEntity.contentListEntity.type;
            menuEntity.layout = applicationEntity.contentListEntity.layout;
            menuEntity.appType = applicationEntity.contentListEntity.appType;
            Intent intent = new Intent();
            intent.putExtra("menuEntity", menuEntity);
            ActivityUtils.startChannelActivity(getContext(), intent, menuEntity);
        } else if ("applet".equals(applicationEntity.category)) {
            Intent intent = new Intent();
            ActivityUtils.startUniMpOpenActivity(getContext(), intent,applicationEntity.appletAppId, "");
        } else if ("doc".equals(applicationEntity.category)) {
            DetailParams detailParams = new DetailParams();
            Intent intent = new Intent();
            // docInfoEntity must be present for "doc" entries here too, since it is dereferenced
            // directly.
            detailParams.contentType = applicationEntity.docInfoEntity.contentType;
            detailParams.postId = applicationEntity.docInfoEntity.postId;
            detailParams.url = applicationEntity.docInfoEntity.contentLink;
            detailParams.title = applicationEntity.docInfoEntity.title;
            if (TextUtils.equals("audio_album", detailParams.contentType)) {
                detailParams.cposition = -1;
            }
            ActivityUtils.startDetailActivity(getContext(), intent, detailParams);
        } else {
            // Unmatched categories build a MineActivity intent and pass it to AnimationUtil,
            // mirroring customViewClick.
            Intent intent = new Intent(context, MineActivity.class);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }

    }

}

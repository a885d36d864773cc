/*
 * Shows one channel's details, fetched by id through CloudUpModel, and lets the user follow or
 * unfollow it and toggle its top and default switches. loadCloud fills mChannel through
 * onLoadCloud, and each later action updates mChannel's UIChannelInteractive only after its server
 * call succeeds. The switch listeners compare the new state with that model first, so the code's
 * own setChecked calls, whether syncing after a load or rolling back after an error, return early
 * instead of sending another request. Progress dialogs are opened and dismissed by string tags
 * such as "top", "default" and "attention".
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class CloudDetailActivity extends BaseActivity {

    /**
     * Only the channel id is passed; everything else is fetched in loadCloud.
     */
    public static void startMe(Context context, String channelId) {
        Intent intent = new Intent(context, CloudDetailActivity.class);
        intent.putExtra("id", channelId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_ab_title)
    TextView mTvTitle;

    @BindView(R.id.iv_ab_menu)
    View mBtnMenu;

    @BindView(R.id.ll_content)
    View mContentLayout;

    @BindView(R.id.iv_cloud_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_cloud_name)
    TextView mTvName;

    @BindView(R.id.tv_cloud_introduce)
    TextView mTvIntroduce;

    @BindView(R.id.btn_attention)
    View mBtnAttention;

    @BindView(R.id.ll_attentioned)
    View mAttentionedView;

    @BindView(R.id.cloud_top_switch)
    SwitchCompat mSwitchTop;

    @BindView(R.id.cloud_default_switch)
    SwitchCompat mSwitchDefault;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_detail;
    }

    /**
     * Channel id from the "id" extra; every CloudUpModel request on this screen uses it.
     */
    String mCloudId;

    @Override
    protected void setupLayout(Bundle saveInstance) {
        mCloudId = getIntent().getStringExtra("id");
        // Retry path after a failed or offline load.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCloud();
            }
        });
        mSwitchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // onLoadCloud assigns mChannel before it calls setChecked, so the model is present
                // when that sync fires this listener.
                final UIChannelInteractive interactive = mChannel.getInteractive();
                // Equal states mean the change came from code (load sync or rollback), so no
                // request is sent.
                if (interactive.isTop() == isChecked) {
                    return;
                }
                DialogKits.get(CloudDetailActivity.this).showProgressDialog("", "top");
                // The request receives !isChecked, the same convention attentionCloud follows
                // here, where following passes false and unfollowing passes true.
                CloudUpModel.setTopCloud(mCloudId, !isChecked, CloudDetailActivity.this.<Void>createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void t, IError error) {
                        DialogKits.get(CloudDetailActivity.this).dismissProgress("top");
                        if(error == null) {
                            mChannel.getInteractive().changeTop(isChecked);
                        } else {
                            ErrorKits.showError(CloudDetailActivity.this, error);
                            // Rollback restores the unchanged model state; the listener then sees
                            // equal values and returns at once.
                            mSwitchTop.setChecked(interactive.isTop());
                        }
                    }
                }));
            }
        });
        mSwitchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                UIChannelInteractive interactive = mChannel.getInteractive();
                if (interactive.isDefault() == isChecked) {
                    return;
                }
                // Turning on while a different channel is default needs confirmation; with no
                // default, or this channel already the default, it goes straight to setDefault.
                if (isChecked) {
                    UIChannel defaultCoud = CloudUpModel.getDefaultCloudUp();
                    if (defaultCoud != null && !TextUtils.equals(defaultCoud.getId(), mChannel.getId())) {
                        // Confirming replaces the old default through setDefault(true) while the
                        // switch stays on.
                        DialogKits.get(CloudDetailActivity.this).showConfirmDialog(null, "您当前已设置默认,是否将原默认替换为新的默认?", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setDefault(true);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel flips the switch back off; the listener re-enters, finds
                                // isDefault false equal to false, and stops.
                                mSwitchDefault.setChecked(false);
                            }
                        });
                        return;
                    }
                }
                setDefault(isChecked);
            }
        });
        loadCloud();
    }

    /**
     * Loaded channel; null until the first successful load reaches onLoadCloud.
     */
    UIChannel mChannel;

    /**
     * Without network it shows the error state at once; tapping mLoading retries through the
     * reload listener set in setupLayout.
     */
    void loadCloud() {
        if (!CommonKits.checkNetWork(this)) {
            mLoading.loadError();
            return;
        }
        mLoading.startLoading();
        CloudUpModel.loadCloudDetail(mCloudId, this.<UIChannel>createCallback(new Callback<UIChannel>() {
            @Override
            public void onComplete(UIChannel uiChannel, IError error) {
                if (error == null) {
                    mLoading.loadComplete();
                    // A successful response carrying a null channel hides the spinner but leaves
                    // the content untouched, since onLoadCloud ignores null.
                    onLoadCloud(uiChannel);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * Fills the views from a loaded channel and sets the follow-dependent visibility; a null
     * channel changes nothing.
     */
    public void onLoadCloud(UIChannel channel) {
        if(channel == null) {
            return;
        }
        mChannel = channel;
        mTvTitle.setText(channel.getName());
        mContentLayout.setVisibility(View.VISIBLE);
        ImageLoadKits.loadImage(this, channel.getIcon(), mIvIcon, R.drawable.circle_cloud, true);
        mTvName.setText(channel.getName());
        mTvIntroduce.setText(channel.getDescription());
        //关注
        UIChannelInteractive interactive = channel.getInteractive();
        if (interactive.isFollowed()) {
            mBtnMenu.setVisibility(View.VISIBLE);
            mBtnAttention.setVisibility(View.GONE);
            mAttentionedView.setVisibility(View.VISIBLE);
            mSwitchTop.setChecked(interactive.isTop());
            mSwitchDefault.setChecked(interactive.isDefault());
        } else {
            mBtnMenu.setVisibility(View.GONE);
            mBtnAttention.setVisibility(View.VISIBLE);
            mAttentionedView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View back) {
        onBackPressed();
    }

    @OnClick(R.id.btn_attention)
    public void attention(View attention) {
        DialogKits.get(this).showProgressDialog(null, "attention");
        // Read before the request; the callback updates this same object.
        final UIChannelInteractive interactive = mChannel.getInteractive();
        CloudUpModel.attentionCloud(mCloudId, false, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void t, IError error) {
                DialogKits.get(CloudDetailActivity.this).dismissProgress("attention");
                if (error == null) {
                    // The top tip is requested before mAttentionedView is made visible; showTopTip
                    // waits for layout when switch_flag still has zero width.
                    showTopTip();
                    interactive.changeFollowed(true);
                    mBtnAttention.setVisibility(View.GONE);
                    mAttentionedView.setVisibility(View.VISIBLE);
                    mBtnMenu.setVisibility(View.VISIBLE);
                    mSwitchTop.setChecked(interactive.isTop());
                    mSwitchDefault.setChecked(interactive.isDefault());
                } else {
                    ErrorKits.showError(CloudDetailActivity.this, error);
                }
            }
        }));
    }

    @OnClick(R.id.iv_ab_menu)
    public void clickMenu(View menuBtn) {
        // The single menu entry unfollows; on success follow, top and default are all cleared
        // locally and the follow button comes back.
        DialogKits.get(this).showMenu(null, new MenuItem("不再关注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudUpModel.attentionCloud(mCloudId, true, CloudDetailActivity.this.<Void>createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void t, IError error) {
                        // Dismisses by the same "attention" tag that the follow flow uses.
                        DialogKits.get(CloudDetailActivity.this).dismissProgress("attention");
                        if (error == null) {
                            UIChannelInteractive interactive = mChannel.getInteractive();
                            interactive.changeFollowed(false);
                            interactive.changeTop(false);
                            interactive.changeDefault(false);
                            mBtnAttention.setVisibility(View.VISIBLE);
                            mAttentionedView.setVisibility(View.GONE);
                            mBtnMenu.setVisibility(View.GONE);
                        } else {
                            ErrorKits.showError(CloudDetailActivity.this, error);
                        }
                    }
                }));
            }
        }));
    }

    /**
     * Sends the default change and keeps SettingKits' show-default-top flag in step with the
     * result.
     */
    void setDefault(final boolean isDefault) {
        DialogKits.get(this).showProgressDialog("", "default");
        UIChannel oldDefault = CloudUpModel.getDefaultCloudUp();
        // Any existing default, even this channel itself, triggers notCanShowDefaultTop before the
        // request is sent.
        if (oldDefault != null) {
            SettingKits.notCanShowDefaultTop(this);
        }
        CloudUpModel.setDefaultCloud(mChannel, !isDefault, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void t, IError error) {
                DialogKits.get(CloudDetailActivity.this).dismissProgress("default");
                if (error == null) {
                    mChannel.getInteractive().changeDefault(isDefault);
                    if (isDefault) {
                        // Becoming default turns the show flag on only if canShowDefaultTop allows
                        // it; clearing the default always turns it off.
                        if (!SettingKits.canShowDefaultTop(CloudDetailActivity.this)) {
                            return;
                        }
                        SettingKits.setShowDefaultTop(CloudDetailActivity.this, true);
                    } else {
                        SettingKits.setShowDefaultTop(CloudDetailActivity.this, false);
                    }
                } else {
                    ErrorKits.showError(CloudDetailActivity.this, error);
                    // On failure the switch is reset to the unchanged model, which the listener
                    // ignores as equal.
                    mSwitchDefault.setChecked(mChannel.getInteractive().isDefault());
                }
            }
        }));
    }

    /**
     * Shows the top tip once, as gated by SettingKits. A zero width means switch_flag is not
     * measured yet, so a global layout listener retries on each layout pass until it has a width,
     * then shows the tip and removes itself.
     */
    void showTopTip() {
        if (!SettingKits.showTopCloudTip(this)) {
            return;
        }
        final View switchFlag = findViewById(R.id.switch_flag);
        if (switchFlag.getWidth() == 0) {
            switchFlag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (switchFlag.getWidth() == 0) {
                        return;
                    }
                    showTopTip(switchFlag);
                    switchFlag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return;
        }
        showTopTip(switchFlag);
    }
    /**
     * Marks the tip shown, then overlays it on rl_content; a tap anywhere on it removes it.
     */
    void showTopTip(View centerView) {
        SettingKits.showedTopCloudTip(this);
        //显示提示
        final View view = View.inflate(this, R.layout.layout_cloud_top_tip, null);
        ViewGroup.LayoutParams params = view.findViewById(R.id.iv_tip).getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Image height follows a 720:414 ratio, e.g. 1080 px wide gives 621 px.
        params.height = params.width * 414 / 720;
        final ViewGroup rootView = (ViewGroup) findViewById(R.id.rl_content);
        rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.removeView(view);
            }
        });
        //设置图片位置
        int[] location = new int[2];
        centerView.getLocationInWindow(location);
        // Spacer v1 gets centerView's window y minus half the image height; e.g. y 900 with height
        // 621 gives 900 - 310 = 590.
        view.findViewById(R.id.v1).getLayoutParams().height = location[1] - params.height/2;
    }
}

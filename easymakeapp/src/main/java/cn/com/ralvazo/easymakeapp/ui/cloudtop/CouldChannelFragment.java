/*
 * Shows one cloud's channels as swipeable pages with a tab indicator, plus an optional bottom
 * button. Settings come from the arguments written by create when the fragment is embedded, or
 * from the host activity's intent otherwise. On the intent path, needRequest can make loadDetail
 * fetch the cloud first, refresh the flags and then call loadChannels. The channel list arrives in
 * onComplete, which builds HomeAdapter. The bottom button's image and its click action both follow
 * the same order: volunteer, then email, then activity.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityListActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.NewestCommentFragment;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouldChannelFragment extends BaseFragment implements Callback<List<UIChannel>> {

    /**
     * These keys are shared by the bundle that create writes and the intent extras that
     * onActivityCreated reads, so a rename must be made on both sides.
     */
    static final String KEY_CLOUD_ID = "cloud_id";
    static final String KEY_CLOUD_NAME = "cloud_name";
    static final String KEY_SESSION_ID = "sessionId";
    static final String KEY_HAS_EMAIL = "has_email";
    static final String KEY_HAS_ACTIVITY = "has_activity";
    static final String KEY_HAS_VOLUNTEER = "has_volunteer";

    /**
     * Only the intent path reads this key, so fragments built through create leave needRequest
     * false and skip loadDetail.
     */
    static final String KEY_NEED_REQUEST = "need_request";

    @BindView(R.id.iv_ab_back)
    View mBack;

    @BindView(R.id.tv_ab_title)
    TextView mTvTitle;

    @BindView(R.id.indicator)
    ColorIndicator mIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    @BindView(R.id.iv_bottom_button)
    ImageView mIvBottomButton;

    String mCloudId;
    String mCloudName;

    boolean needRequest = false;
    /**
     * Holds the politics section id that HomeAdapter.getItem passes to the special page;
     * loadDetail may replace it.
     */
    String sessionId;

    boolean mHasActivity;

    boolean mHasEmail;

    boolean mHasVolunteer;

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View v) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.iv_bottom_button)
    public void clickBottom(View v) {
        // Uses the same priority as the icon set in onActivityCreated and loadDetail, so the
        // action matches the image shown. With all three flags false, a click does nothing. The
        // cast assumes the host context is a BaseActivity.
        if (mHasVolunteer){
            AnalyticsKits.onEvent(getContext(),"click_volunteerTianjin");
            if (checkLogin()){
                ServiceKits.checkVolunteer((BaseActivity) getContext(), false);
            }
        }else if (mHasEmail){
            startActivity(new Intent(getContext(), ZhuxiMailActivity.class));
        }else if (mHasActivity){
            ActivityListActivity.startMe(getContext(),mCloudId);
        }
    }

    @OnClick(R.id.iv_ab_menu)
    public void clickMenu(View v) {
        CloudDetailActivity.startMe(getContext(), mCloudId);
    }

    /**
     * Copies the channel's id, name, section id and three flags into the bundle from newInstance.
     * Because the fragment now has arguments, onActivityCreated takes the bundle branch and hides
     * the back button.
     */
    public static CouldChannelFragment create(UIChannel channel) {
        CouldChannelFragment fragment = newInstance(CouldChannelFragment.class, "CouldChannelFragment");
        fragment.getArguments().putString(KEY_CLOUD_ID, channel.getId());
        fragment.getArguments().putString(KEY_CLOUD_NAME, channel.getName());
        fragment.getArguments().putString(KEY_SESSION_ID,channel.getPoliticsSectionId());
        fragment.getArguments().putBoolean(KEY_HAS_ACTIVITY,channel.hasActivity());
        fragment.getArguments().putBoolean(KEY_HAS_EMAIL,channel.hasEmail());
        fragment.getArguments().putBoolean(KEY_HAS_VOLUNTEER,channel.hasVolunteer());
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_could_channel;
    }

    /**
     * This is also the reload target. If the detail request fails, needRequest is still true, so a
     * retry repeats the detail request before loading channels.
     */
    void loadData() {
        if (needRequest){
            loadDetail();
        }else{
            loadChannels();
        }
    }

    void loadDetail() {
        CloudUpModel.loadCloudDetail(mCloudId,createCallback(new Callback<UIChannel>() {
            @Override
            public void onComplete(UIChannel entity, IError error) {
                if (error == null){
                    // Clearing the flag makes a later reload go straight to loadChannels.
                    needRequest = false;
                    sessionId = entity.getPoliticsSectionId();
                    mHasEmail = entity.hasEmail();
                    mHasActivity = entity.hasActivity();
                    mHasVolunteer = entity.hasVolunteer();

                    // A title taken from the intent is kept, and only an empty or null name is
                    // replaced by the fetched one.
                    if (TextUtils.isEmpty(mCloudName)) {
                        mTvTitle.setText(entity.getName());
                    }

                    // This branch can only show the button and never hides it, so a flag that
                    // turns false leaves the earlier image in place.
                    if (mHasVolunteer) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.zhiyuanzhijia);
                    } else if (mHasEmail) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.chairmanemail);
                    } else if (mHasActivity) {
                        mIvBottomButton.setVisibility(View.VISIBLE);
                        mIvBottomButton.setImageResource(R.drawable.activitys);
                    }
                    loadChannels();
                }else {
                    mLoading.loadError();
                }
            }
        }));
    }

    void loadChannels() {
        mLoading.startLoading();
        CloudUpModel.loadChannelList(mCloudId, createCallback(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an arguments bundle, every value comes from the host intent, and missing boolean
        // extras default to false.
        if (getArguments() == null) {
            Intent intent = getActivity().getIntent();
            mCloudId = intent.getStringExtra(KEY_CLOUD_ID);
            mCloudName = intent.getStringExtra(KEY_CLOUD_NAME);
            sessionId = intent.getStringExtra(KEY_SESSION_ID);
            mHasEmail = intent.getBooleanExtra(KEY_HAS_EMAIL, false);
            mHasActivity = intent.getBooleanExtra(KEY_HAS_ACTIVITY,false);
            mHasVolunteer = intent.getBooleanExtra(KEY_HAS_VOLUNTEER,false);
            needRequest = intent.getBooleanExtra(KEY_NEED_REQUEST,false);

        } else {
            Bundle bundle = getArguments();
            mCloudId = bundle.getString(KEY_CLOUD_ID);
            mCloudName = bundle.getString(KEY_CLOUD_NAME);
            sessionId = bundle.getString(KEY_SESSION_ID);
            mHasEmail = bundle.getBoolean(KEY_HAS_EMAIL);
            mHasActivity = bundle.getBoolean(KEY_HAS_ACTIVITY);
            mHasVolunteer = bundle.getBoolean(KEY_HAS_VOLUNTEER);

            // An embedded fragment has no back navigation of its own.
            mBack.setVisibility(View.GONE);
        }

        mTvTitle.setText(mCloudName);
        if (mHasVolunteer) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.zhiyuanzhijia);
        } else if (mHasEmail) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.chairmanemail);
        } else if (mHasActivity) {
            mIvBottomButton.setVisibility(View.VISIBLE);
            mIvBottomButton.setImageResource(R.drawable.activitys);
        }
        // Runs only after both branches have filled mCloudId, which both requests need.
        loadData();
    }

    @Override
    public void onComplete(List<UIChannel> entity, IError error) {
        if (error == null) {
            mLoading.loadComplete();
            mViewPager.setVisibility(View.VISIBLE);
            // Each successful load creates a new adapter, so itemIdPools starts empty again.
            mViewPager.setAdapter(new HomeAdapter(entity));
            mIndicator.attachViewPager(mViewPager);
        } else {
            mLoading.loadError();
        }
    }

    @Override
    protected void setupLayout(View contentView, @Nullable Bundle savedInstanceState) {

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    /**
     * Builds one page per channel under the child fragment manager. The pages read sessionId from
     * the outer fragment when they are created.
     */
    class HomeAdapter extends FragmentPagerAdapter {

        List<UIChannel> channels;

        Map<String, Long> itemIdPools = new HashMap<>();

        public HomeAdapter(List<UIChannel> channels) {
            super(getChildFragmentManager());
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            UIChannel channel = channels.get(position);
            // A channel whose name equals this exact string gets a NewestCommentFragment with the
            // section id. Every other channel gets a CloudNewsListFragment.
            if (TextUtils.equals("问政",channel.getName())){
                NewestCommentFragment fragment = newInstance(NewestCommentFragment.class, "NewestCommentFragment");
                fragment.getArguments().putString("section_id", sessionId);
                fragment.getArguments().putBoolean("isRecent", false);
                return fragment;
            }
            return  CloudNewsListFragment.create(channel);
        }

        /**
         * Gives each channel id a stable page id. The first call uses the id's hashCode widened to
         * long, increases it until no other channel already holds that value, and caches it. For
         * example, if channel A got 42 and channel B's hash is also 42, B gets 43 and keeps it on
         * later calls. A position out of range returns 0.
         */
        @Override
        public long getItemId(int position) {
            if (channels == null || position >= channels.size()) {
                return 0;
            }
            UIChannel channel = channels.get(position);
            if (itemIdPools.containsKey(channel.getId())) {
                return itemIdPools.get(channel.getId());
            }
            long itemId = channel.getId().hashCode();
            while (itemIdPools.containsValue(itemId)) {
                itemId++;
            }
            itemIdPools.put(channel.getId(), itemId);
            return itemId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getName();
        }
    }


}

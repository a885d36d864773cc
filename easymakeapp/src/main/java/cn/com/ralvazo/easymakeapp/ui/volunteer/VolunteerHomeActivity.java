/*
 * Volunteer home screen. loadData first fetches the user's volunteer record, and only after that
 * succeeds does it start the policy news list loader, which reports its first load back through
 * the RvListListener methods. The home panel mLineHome is hidden when loading begins and is shown
 * only when the loader calls onFirstComplete, so it appears once both the record and the first
 * policy page have arrived. The click-annotated handlers each open another volunteer screen or the
 * scanner, or go back.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.NormalScanDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;

/**
 * 志愿者: 首页
 */
public class VolunteerHomeActivity extends BaseActivity implements BaseRvListKits.RvListListener {

    @BindView(R.id.line_home)
    LinearLayout mLineHome;
    @BindView(R.id.tv_volunteer_service_total_time)
    TextView mTvVolunteerServiceTotalTime;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Created lazily by loadData and kept for the life of the activity, so repeated calls reuse
     * one loader and its listeners instead of stacking new ones.
     */
    PolicyRvListLoader policyRvListLoader;


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_home;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * 首页数据加载
     */
    private void loadData() {
        // This guard makes loader setup happen once, while the volunteer request below runs on
        // every call.
        if (policyRvListLoader == null) {
            policyRvListLoader = new PolicyRvListLoader(this, getString(R.string.policy), mPtrFrameLayout, mRvList, mIvLoading);
            policyRvListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem item) {
                    // Assumes every item in the policy list wraps a UINews; an item of any other
                    // type would throw ClassCastException here.
                    UINews news = (UINews) item.item();
                    NormalNewsDetailActivity.startMe(VolunteerHomeActivity.this, news);
                }
            });
            policyRvListLoader.setRvListListener(this);
        }

        mIvLoading.startLoading();
        mLineHome.setVisibility(View.GONE);
        // The callback is wrapped by createCallback from BaseActivity before it is handed to the
        // request.
        EMVolunteer.loadUserVolunteer(createCallback(new Callback<UserVolunteerResponse.UserVolunteerResult>() {
            @Override
            public void onComplete(UserVolunteerResponse.UserVolunteerResult result, IError e) {
                // A true return from showError is taken as failure: the loading view shows its
                // error state, the policy list is never started, and the home panel stays hidden.
                if (ErrorKits.showError(VolunteerHomeActivity.this, e)) {
                    mIvLoading.loadError();
                } else {
                    mTvVolunteerServiceTotalTime.setText(String.valueOf(result.getServiceDuration()));
                    // The policy list starts only after the total service time has been filled in,
                    // which puts the two loads in a fixed order.
                    policyRvListLoader.init();
                }
            }
        }));

    }

    @OnClick(R.id.iv_ab_back)
    public void back(View v) {
        onBackPressed();
    }

    // 我的志愿者证书
    @OnClick(R.id.btn_my_volunteer_certificate)
    public void myVolunteerCertificate(View v) {
        VolunteerCertificateActivity.startMe(this);
    }


    // 志愿活动名单
    @OnClick(R.id.btn_user_sign_list)
    public void userSignList(View v) {
        UserSignListActivity.startMe(this);
    }

    // 扫一扫
    @OnClick(R.id.mine_header_scan)
    public void scan(View v) {
        ScanActivity.startMe(this, new NormalScanDelegate());
    }

    // 我的志愿服务记录
    @OnClick(R.id.btn_my_volunteer_service_record)
    public void myVolunteerServiceRecord(View v) {
        MyVolunteerServiceRecordActivity.startMe(this);
    }

    // 志愿团队列表
    @OnClick(R.id.btn_volunteer_team)
    public void volunteerTeam(View v) {
        VolunteerTeamListActivity.startMe(this);
    }

    // 志愿活动列表
    @OnClick(R.id.btn_volunteer_active)
    public void volunteerActive(View v) {
        VolunteerActiveListActivity.startMe(this);
    }


    @Override
    public void onFirstStart() {
        // Hides the panel again when the loader begins its first load, matching the state that
        // loadData set.
        mLineHome.setVisibility(View.GONE);
    }

    @Override
    public void onFirstError() {
    }

    @Override
    public void onFirstComplete() {
        mLineHome.setVisibility(View.VISIBLE);
    }

    public static void startMe(Activity activity) {
        Intent intent = new Intent(activity, VolunteerHomeActivity.class);
        activity.startActivity(intent);
    }

}

/*
 * Shows a volunteer certificate built from EMVolunteer.loadUserVolunteer, a call that takes no
 * user argument. The certificate panel stays hidden while loading and on error. On success it is
 * filled with photo, name, sex, number, star level, affiliation, total service time and a QR image
 * decoded from Base64. After an error, a tap on the loading view runs loadData again, so each
 * attempt first resets the panel and the spinner. The response callback is wrapped by
 * BaseActivity's createCallback before it is passed to the request.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;
import cn.com.ralvazo.widget.tools.MediaUtils;

/**
 * 志愿者证书
 */
public class VolunteerCertificateActivity extends BaseActivity {

    @BindView(R.id.line_volunteer_certificate) LinearLayout mLineVolunteerCertificate;
    @BindView(R.id.iv_loading) LoadingImageView mIvLoading;

    @BindView(R.id.iv_head_img) ImageView mIvHeadImg;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_sex) TextView mTvSex;
    @BindView(R.id.tv_volunteer_number) TextView mTvVolunteerNumber;
    @BindView(R.id.svl_star) StarLevelView mSlvStar;
    @BindView(R.id.tv_volunteer_service_level) TextView mTvVolunteerServiceLevel;
    @BindView(R.id.tv_volunteer_service_belong_to) TextView mTvVolunteerServiceBelongTo;
    @BindView(R.id.tv_cumulative_service_market) TextView mTvCumulativeServiceMarket;
    @BindView(R.id.iv_qr_code) ImageView mIvQrCode;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_certificate;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The reload listener is registered before the first request so a failed first load can
        // already be retried by a tap.
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                loadData();
            }
        });
        loadData();
    }


    /**
     * Hiding the panel first means a reload never shows the previous data under the spinner.
     */
    private void loadData() {
        mLineVolunteerCertificate.setVisibility(View.GONE);
        mIvLoading.startLoading();

        EMVolunteer.loadUserVolunteer(createCallback(new Callback<UserVolunteerResponse.UserVolunteerResult>() {
            @Override
            public void onComplete(UserVolunteerResponse.UserVolunteerResult data, IError error) {
                // An error wins: data is not read, the panel stays hidden, and the loading view
                // switches to its error state, from which a tap calls loadData again.
                if (error != null) {
                    mIvLoading.loadError();
                    mLineVolunteerCertificate.setVisibility(View.GONE);
                } else {
                    mIvLoading.loadComplete();
                    mLineVolunteerCertificate.setVisibility(View.VISIBLE);
                    initData(data);
                }
            }
        }));
    }

    /**
     * Runs only for successful responses. Most labels go through a string resource with one format
     * argument for the field value; the affiliation text is set raw.
     */
    private void initData(UserVolunteerResponse.UserVolunteerResult data) {
        ImageLoadKits.loadImage(this, data.getPhoto(), mIvHeadImg, R.drawable.yicunzhaopian, false);
        mTvName.setText(getString(R.string.true_name_plus, data.getTrueName()));
        mTvSex.setText(getString(R.string.sex_plus, data.getSex()));
        mTvVolunteerNumber.setText(getString(R.string.volunteer_number_plus, data.getUserCode()));
        initStarLevel(data.getMedal(), data.getMedalName());
        mTvVolunteerServiceBelongTo.setText(data.getDeptPosition());
        // The service duration goes through TextKits.formatCommentCount before it is placed in the
        // format string.
        mTvCumulativeServiceMarket.setText(getString(R.string.cumulative_service_market, TextKits.formatCommentCount(data.getServiceDuration())));
        initQrCode(data.getQrCode());
    }

    /**
     * Decoding is left entirely to MediaUtils.base64ToBitmap, and whatever bitmap it returns is
     * set directly on the image view.
     */
    private void initQrCode(String base64) {
        Bitmap bitmap = MediaUtils.base64ToBitmap(base64);
        mIvQrCode.setImageBitmap(bitmap);
    }

    /**
     * The medal value sets how many stars StarLevelView marks; the medal name goes beside it as
     * the level text.
     */
    private void initStarLevel(int starCount, String levelName) {
        mSlvStar.selectStar(starCount);
        mTvVolunteerServiceLevel.setText(levelName);
    }

    /**
     * No extras are passed, since the screen's request takes no arguments.
     */
    public static void startMe(Activity from) {
        from.startActivity(new Intent(from, VolunteerCertificateActivity.class));
    }

}

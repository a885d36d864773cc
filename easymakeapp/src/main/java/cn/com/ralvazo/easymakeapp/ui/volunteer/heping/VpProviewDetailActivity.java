/*
 * Shows the details of one project. startMe puts the project id into the launching intent, and
 * setupLayout reads it back, sizes the header image, shows a progress dialog and starts an
 * asynchronous detail load. The callback closes the dialog, then either reports the error or gives
 * the result to the data-binding layout and loads its image into the header.
 * checkOngoingActivities passes the same id on to the ongoing-activities screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpProviewDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;

/**
 * 项目详情
 */
public class VpProviewDetailActivity extends BaseActivity {

    /**
     * The "projectId" extra key must match the key that setupLayout reads.
     */
    public static final void startMe(android.app.Activity mActivity, int projectId) {
        Intent in = new Intent(mActivity, VpProviewDetailActivity.class);
        in.putExtra("projectId", projectId);
        mActivity.startActivity(in);
    }

    ImageView mIvProjectImage;
    int projectId;
    ActivityVpProviewDetailBinding binding;

    @Override
    protected int contentLayoutId() {
        return 0;
    }

    @Override
    protected void setMyContentView() {
        // Inflates through DataBindingUtil and keeps the binding, so that the load callback can
        // later push the result into the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vp_proview_detail);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Falls back to -1 when the activity was not started through startMe.
        projectId = getIntent().getIntExtra("projectId", -1);
        mIvProjectImage = (ImageView) findViewById(R.id.iv_project_image);
        // Keeps a 750:382 width-to-height ratio against the screen width. On a 1080-pixel-wide
        // screen the height is 1080*382/750 = 550 after integer division.
        mIvProjectImage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 382 / 750;
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadProjectDetail(projectId, createCallback(new Callback<ProjectDetailResponse.ProjectDetailResult>() {
            @Override
            public void onComplete(ProjectDetailResponse.ProjectDetailResult result, IError error) {
                // Dismissed before the branch, so the dialog closes after both success and
                // failure.
                DialogKits.get(VpProviewDetailActivity.this).dismissProgress();
                if (error != null) {
                    ErrorKits.showError(VpProviewDetailActivity.this, error, getString(R.string.err_not_network));
                } else {
                    binding.setResult(result);
                    ImageLoadKits.loadImage(VpProviewDetailActivity.this, result.getImage(), mIvProjectImage, R.drawable.videolist_def, false);
                }
            }
        }));
    }

    /**
     * Has the public single-View signature that a layout onClick attribute needs, and reuses the
     * projectId read in setupLayout.
     */
    public void checkOngoingActivities(View v) {
        VPOngoingActivitiesActivity.startMe(this, projectId);
    }
}

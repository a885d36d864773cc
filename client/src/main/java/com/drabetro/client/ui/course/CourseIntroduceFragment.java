/*
 * Adds a padded TextView to the empty layout and shows the course brief from the hosting screen's
 * view model, rendered from HTML.
 */
package com.drabetro.client.ui.course;

import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;

/**
 * The introduction tab of a course: its brief.
 */
public class CourseIntroduceFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView tvBrief = new TextView(activity);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        tvBrief.setPadding(padding, padding, padding, padding);
        tvBrief.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
        viewBinding.getRoot().addView(tvBrief);
        ((CourseLearnActivity) activity).getCourseActivityDetailViewModel().getEntity().observe(this, entity -> {
            // A null course or brief keeps the text it already shows.
            if (entity != null && entity.getBrief() != null) {
                // Parsed as HTML, so tags become styled text instead of showing literally.
                tvBrief.setText(Html.fromHtml(entity.getBrief()));
            }
        });
    }

    @Override
    protected void afterInitView() {
    }
}

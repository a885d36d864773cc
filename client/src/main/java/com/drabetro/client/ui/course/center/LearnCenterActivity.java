/*
 * Sets up the list, asks CourseRequest for the learning center data, and fills LearnCenterAdapter
 * with one section model for each non-empty list in the answer.
 */
package com.drabetro.client.ui.course.center;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.data.CourseRequest;
import com.drabetro.client.data.model.LearningCenterItemEntity;
import com.drabetro.client.data.model.LearningCenterItemModel;
import com.drabetro.client.databinding.ActivityLearnCenterBinding;
import com.drabetro.common.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心: the user's courses in three sections, recently studied, in progress and finished.
 */
public class LearnCenterActivity extends BaseActivity<ActivityLearnCenterBinding> {
    /**
     * These strings are the keys read from the response data, and each model keeps its key as
     * centerType.
     */
    private static final String[] CENTER_TYPES = {"recentClass", "learnings", "reviews"};
    private LearnCenterAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void afterInitView() {
        viewBinding.getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        viewBinding.titleView.setTitle(R.string.learn_center);
        adapter = new LearnCenterAdapter(R.layout.learn_center_item);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.recyclerView.setAdapter(adapter);
        // The false argument is passed through unchanged to CourseRequest.
        CourseRequest.getInstance(activity).getCourseLearningCenter(false, result -> {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                // A nonzero code leaves the list empty.
                if (jsonObject.getIntValue("code") != 0) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // Each non-empty list of the answer becomes one section, in the fixed order above.
                List<LearningCenterItemModel> sections = new ArrayList<>();
                for (String type : CENTER_TYPES) {
                    // A missing key gives null from getString, and parseArray turns it into null,
                    // which is skipped below.
                    List<LearningCenterItemEntity> items = JSON.parseArray(data.getString(type), LearningCenterItemEntity.class);
                    if (items != null && items.size() > 0) {
                        LearningCenterItemModel model = new LearningCenterItemModel();
                        model.centerType = type;
                        model.items = items;
                        sections.add(model);
                    }
                }
                // Set once after all three keys are read; if only reviews has items, one section
                // shows.
                adapter.setList(sections);
            } catch (Exception e) {
                // A missing data object or bad JSON ends here, leaving the list as it was.
                e.printStackTrace();
            }
        });
    }
}

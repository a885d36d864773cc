/*
 * Builds a RecyclerView in code inside the empty layout and fills it from the course LiveData of
 * the hosting screen's view model. Each course update creates a new CourseLearnListAdapter from
 * the sections and the current class id. Study-percent events received while the fragment is
 * registered update the matching class in the current adapter.
 */
package com.drabetro.client.ui.course;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.event.CourseChangeStudyPercentEvent;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;
import com.drabetro.client.ui.course.learn.CourseLearnListAdapter;
import com.drabetro.client.ui.course.learn.CourseLearnViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The contents tab of a course: its sections with their classes; a class's progress follows
 * CourseChangeStudyPercentEvent.
 */
public class CourseClassListFragment extends BaseFragment<FragmentEmptyBinding> {
    private CourseLearnListAdapter adapter;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.getRoot().addView(recyclerView);
        // The host must be a CourseLearnActivity; its view model lets this tab see the course that
        // the screen loaded.
        CourseLearnViewModel viewModel = ((CourseLearnActivity) activity).getCourseActivityDetailViewModel();
        // Observing with the fragment as owner delivers the latest course at once.
        viewModel.getEntity().observe(this, entity -> {
            if (entity != null && entity.getSections() != null) {
                // A new adapter per update; currentID is read at that moment, so changing it alone
                // does not redraw the list.
                adapter = new CourseLearnListAdapter(activity, entity.getSections(), viewModel.getCurrentID());
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void afterInitView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseChangeStudyPercentEvent event) {
        // Events that arrive before the first course are dropped.
        if (adapter != null) {
            adapter.updateClassLearnProgress(event.postId, event.percent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a channel's news under a tappable row that opens LbsActivity to pick a place. initData
 * must run before initView: it reads postId and registers the result launcher that the row uses.
 * The content area is a FrameLayout with a generated id. showContents fills it with a
 * NewsFragment, first for postId and then for the picked list_id after each pick.
 */
package com.drabetro.client.ui.lbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseFragment;
import com.drabetro.client.databinding.FragmentEmptyBinding;
import com.drabetro.client.ui.news.NewsFragment;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * An LBS channel (postId): the contents of the place picked, under a row that opens the place
 * list (LbsActivity); before a place is picked, the channel's own contents.
 */
public class LbsMenuFragment extends BaseFragment<FragmentEmptyBinding> {
    private String postId;
    private FrameLayout flContent;
    private ActivityResultLauncher<Intent> pickPlace;

    @Override
    protected void initData() {
        postId = getArguments().getString("postId");
        // Registered in initData so the launcher exists early in the fragment's lifecycle. Only
        // result code 100 with an Intent is acted on, which is what CityAdapter sends.
        pickPlace = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100 && result.getData() != null) {
                showContents(result.getData().getStringExtra("list_id"));
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tvPlace = new TextView(activity);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        tvPlace.setPadding(padding, padding, padding, padding);
        tvPlace.setTextColor(ContextCompat.getColor(activity, R.color.primaryText));
        tvPlace.setText(R.string.current_location);
        tvPlace.setOnClickListener(v -> {
            // postId goes to the picker as uid.
            pickPlace.launch(new Intent(activity, LbsActivity.class).putExtra("uid", postId));
            ClickTracker.trackViewOnClick(v);
        });
        linearLayout.addView(tvPlace);
        flContent = new FrameLayout(activity);
        // A generated id is needed because the child transaction replaces by container id.
        flContent.setId(View.generateViewId());
        // -1 is MATCH_PARENT for both width and height.
        linearLayout.addView(flContent, new LinearLayout.LayoutParams(-1, -1));
        viewBinding.getRoot().addView(linearLayout);
        showContents(postId);
    }

    @Override
    protected void afterInitView() {
    }

    private void showContents(String id) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", id);
        fragment.setArguments(bundle);
        // replace swaps out any NewsFragment already shown. commitAllowingStateLoss lets a pick
        // that arrives after state is saved still commit, but that change is lost on restore.
        getChildFragmentManager().beginTransaction().replace(flContent.getId(), fragment).commitAllowingStateLoss();
    }
}

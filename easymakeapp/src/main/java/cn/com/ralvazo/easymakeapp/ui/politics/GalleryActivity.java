/*
 * Launches the image picker and sets up its first screen. The two open overloads build the same
 * intent, carrying the maximum selection count, and start it for a result from an activity or a
 * fragment. setupLayout reads that limit into the base class's maxSelectNum and shows
 * GalleryFolderFragment in the gallery frame. The fragments later read that limit and the shared
 * selection from this activity.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class GalleryActivity extends GalleryBaseActivity {

    public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount";
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Shared by both open overloads so the extra key and value stay the same for either caller.
     */
    private static void initStartIntent(int maxSelectCount, Intent intent) {
        intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
    }

    public static void open(int maxSelectCount, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        initStartIntent(maxSelectCount, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult rather than
     * to its host activity.
     */
    public static void open(int maxSelectCount, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        initStartIntent(maxSelectCount, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        // The cancel text view behaves like the back key.
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // A missing extra gives 0. GalleryFragment then rejects every new check, because any
        // selection count is >= 0.
        maxSelectNum = getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0);
        // The adapter is created only once, so a repeated setupLayout reuses the existing
        // instance.
        if (changeFragmentStateAdapter == null)
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_gallery,
                GalleryFolderFragment.class, this, null);
    }
}

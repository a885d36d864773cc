/*
 * A two-page ViewPager guide that goes to MainActivity from a button on its last page. onCreate
 * sets the layout and attaches ImageAdapter. Each page gets one drawable from resIds as its
 * background. Pages before the last show a row of dots marking the current page; the last page
 * shows the enter button instead. enterHome sets a flag on its first call, so repeated taps start
 * MainActivity only once.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.LauncherImageKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.widget.tools.ViewKits;

public class GuideImagesController implements ActivityController {
    Activity activity;
    /**
     * The page count and the number of dots both come from this array's length.
     */
    static final int[] resIds = new int[]{
            R.drawable.ts_weclome,
            R.drawable.welcom_4,
    };

    public GuideImagesController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set by the first enterHome call. Any later call then returns at once.
     */
    boolean wasEnterHome;

    /**
     * Starts MainActivity and finishes this activity, so back does not return to the guide.
     */
    void enterHome() {
        if (wasEnterHome) return;
        wasEnterHome = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.activit_guide_images);
        ((ViewPager) activity.findViewById(R.id.vp)).setAdapter(new ImageAdapter());
        // Starts a launcher-image load with null callbacks, so nothing on this screen reacts to
        // its result.
        LauncherImageKits.loadLauncherImages(null, null);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Builds each page on demand. The view itself is returned as the page key.
     */
    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return resIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the inflated view as the key object.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(activity, R.layout.vp_item_guide_image, null);
            view.setBackgroundResource(resIds[position]);
            // Only the final page, position 1 with two images, gets the visible enter button.
            if (position == getCount() - 1) {
                view.findViewById(R.id.rl_button).setVisibility(View.VISIBLE);
                view.findViewById(R.id.welcome_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterHome();
                    }
                });
            } else {
                LinearLayout ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
                ll_point.setVisibility(View.VISIBLE);
                // Adds one dot per page with 4.5dp horizontal padding. For example, on position 0
                // the first dot uses dot_grey and the second uses dot_grey1.
                for (int i = 0; i < resIds.length; i++) {
                    ImageView imageView = new ImageView(activity);
                    int padding = ViewKits.dip2Px(activity, 4.5f);
                    imageView.setPadding(padding, 0, padding, 0);
                    imageView.setImageResource(position == i ? R.drawable.dot_grey : R.drawable.dot_grey1);
                    ll_point.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, keeping the pager's children in step
            // with its live pages.
            container.removeView((View) object);
        }
    }
}

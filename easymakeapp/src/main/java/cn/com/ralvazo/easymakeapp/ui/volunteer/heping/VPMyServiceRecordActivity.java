/*
 * Shows the user's total service duration above two tabbed lists, activity records and received
 * demand records, each held in a fragment declared in the layout. Setup loads the duration and
 * selects the activity tab. Switching tabs shows one fragment and hides the other, and each
 * fragment fetches its first page only the first time it is shown. Returning from request code 1
 * with RESULT_OK reloads the duration and calls autoReload on both fragments.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Description:
 * 和平志愿我的服务记录
 */
public class VPMyServiceRecordActivity extends BaseActivity {
    TextView mTvDuration;
    View mTabActive, mTabOrder;

    /**
     * Divides by 360000 and then by 10, truncating at each step, which gives whole units of
     * 3,600,000. For example, 7,200,000 gives hh = 20 and the result "2", while 3,500,000 gives hh
     * = 9 and the result "0".
     */
    public static String formatDuration(long duration) {
        int hh = (int) (duration / (100 * 60 * 60));
        int diff = hh / 10;
        return diff + "";
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_my_service_record;
    }

    public void loadDuration() {
        EMVolunteerPeace.loadMyServiceDuration(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Long>() {
            @Override
            public void onComplete(Long aLong, IError error) {
                // On error the duration text is left as it was.
                if (error == null) {
                    mTvDuration.setText(formatDuration(aLong));
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadDuration();
            FragmentManager fm = getSupportFragmentManager();
            VPMyServiceRecordActivity.ActivesFragment activesFragment = (VPMyServiceRecordActivity.ActivesFragment) fm.findFragmentById(R.id.fm_actives);
            VPMyServiceRecordActivity.DemandsFragment demandsFragment = (VPMyServiceRecordActivity.DemandsFragment) fm.findFragmentById(R.id.fm_demand);
            if (activesFragment != null) {
                activesFragment.autoReload();
            }
            if (demandsFragment != null) {
                demandsFragment.autoReload();
            }
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mTvDuration = (TextView) findViewById(R.id.tv_total_duration);
        mTabActive = findViewById(R.id.ll_active_record);
        mTabOrder = findViewById(R.id.ll_order_record);

        loadDuration();
        // The view argument of showActive is not read, so null is passed to select the activity
        // tab.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showActive(null);
            }
        });
    }

    public void showActive(View view) {
        // The disabled tab marks the one currently selected.
        mTabActive.setEnabled(false);
        mTabOrder.setEnabled(true);

        FragmentManager fm = getSupportFragmentManager();
        VPMyServiceRecordActivity.ActivesFragment activesFragment = (VPMyServiceRecordActivity.ActivesFragment) fm.findFragmentById(R.id.fm_actives);
        VPMyServiceRecordActivity.DemandsFragment demandsFragment = (VPMyServiceRecordActivity.DemandsFragment) fm.findFragmentById(R.id.fm_demand);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // show/hide may then be lost on restore.
        fm.beginTransaction()
                .show(activesFragment)
                .hide(demandsFragment)
                .commitAllowingStateLoss();
        // This first-page fetch happens only on the first show; see reload.
        activesFragment.reload();
    }

    public void showDemand(View view) {
        mTabActive.setEnabled(true);
        mTabOrder.setEnabled(false);

        FragmentManager fm = getSupportFragmentManager();
        VPMyServiceRecordActivity.ActivesFragment activesFragment = (VPMyServiceRecordActivity.ActivesFragment) fm.findFragmentById(R.id.fm_actives);
        VPMyServiceRecordActivity.DemandsFragment demandsFragment = (VPMyServiceRecordActivity.DemandsFragment) fm.findFragmentById(R.id.fm_demand);
        fm.beginTransaction()
                .show(demandsFragment)
                .hide(activesFragment)
                .commitAllowingStateLoss();

        demandsFragment.reload();
    }

    public static class ActivesFragment extends VPRecordListFragment {

        boolean inited;
        ENCancelable request;
        /**
         * A page with at least PAGE_SIZE items reports that more may follow. For example, 10 items
         * gives true and 7 gives false.
         */
        static final int PAGE_SIZE = 10;

        @Override
        protected ENCancelable requestData(final int pageNo, final cn.com.ralvazo.easymakelibrary.Callback<Boolean> callback) {
            return EMVolunteerPeace.loadMyActives(pageNo, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPActiveRecord>>() {
                @Override
                public void onComplete(List<VPActiveRecord> list, IError error) {
                    // Cleared as soon as the response arrives, whether it succeeded or failed.
                    request = null;

                    if (error == null) {
                        // On error the adapter is left untouched, but the callback below still
                        // receives the error.
                        onLoad(pageNo, list);
                    }
                    if (callback != null) {
                        // The Boolean reports whether another page may exist; a null list reports
                        // false.
                        callback.onComplete(list != null && list.size() >= PAGE_SIZE, error);
                    }
                }
            }));
        }

        /**
         * The inited flag makes a repeated tab switch keep the loaded list instead of fetching
         * again.
         */
        void reload() {
            if (!inited) {
                inited = true;
                holder.reload();
            }
        }

        void onLoad(int pageNo, List<VPActiveRecord> actives) {
            // Page 1 replaces the adapter's contents and later pages append to them.
            if (pageNo == 1) {
                adapter.setActives(actives);
            } else {
                adapter.addActives(actives);
            }
        }
    }

    public static class DemandsFragment extends VPRecordListFragment {

        boolean inited;
        ENCancelable request;
        /**
         * Used for both the request size and the has-more test, the same as in ActivesFragment.
         */
        static final int PAGE_SIZE = 10;

        @Override
        protected ENCancelable requestData(final int pageNo, final cn.com.ralvazo.easymakelibrary.Callback<Boolean> callback) {
            return EMVolunteerPeace.loadMyReceivedDemand(pageNo, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPDemandRecord>>() {
                @Override
                public void onComplete(List<VPDemandRecord> list, IError error) {
                    request = null;

                    if (error == null) {
                        // As with activities, the adapter is changed only on success, while the
                        // callback runs either way.
                        onLoad(pageNo, list);
                    }
                    if (callback != null) {
                        callback.onComplete(list != null && list.size() >= PAGE_SIZE, error);
                    }
                }
            }));
        }

        /**
         * Fetches through holder only the first time the demand tab is shown.
         */
        void reload() {
            if (!inited) {
                inited = true;
                holder.reload();
            }
        }

        void onLoad(int pageNo, List<VPDemandRecord> demands) {
            // Page 1 resets the demand list and later pages append to it.
            if (pageNo == 1) {
                adapter.setDemand(demands);
            } else {
                adapter.addDemand(demands);
            }
        }
    }
}

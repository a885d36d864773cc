/*
 * Team screen with two tabs, each a DemandsFragment placed in the layout as fm_waite and fm_done.
 * showWaite and showDone flip which tab view is enabled, show one fragment and hide the other,
 * then ask the shown fragment to load. A fragment loads only the first time it is shown, because
 * its reload is guarded by inited. Each fragment derives its status from its container id and
 * pages through loadTeamActives ten records at a time, using the paging in VPRecordListFragment. A
 * RESULT_OK for request code 1 makes both fragments reload.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class VPTeamActivity extends BaseActivity {

    View mTabWaite;
    View mTabDone;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_team;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the one VPRecordListFragment uses for the confirm-duration screen; both lists
        // may have changed, so both reload, even the hidden one.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            DemandsFragment waite = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_waite);
            DemandsFragment done = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_done);

            if (waite != null)  waite.autoReload();

            if (done != null) done.autoReload();
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mTabWaite = findViewById(R.id.rl_waite);
        mTabDone = findViewById(R.id.rl_done);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen opens on the waiting tab; showWaite does not use its view argument,
                // so null is passed.
                showWaite(null);
            }
        });
    }

    public void showDone(final View view) {
        // The disabled tab marks the one currently shown; the other stays enabled so that it can
        // be tapped.
        mTabWaite.setEnabled(true);
        mTabDone.setEnabled(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        DemandsFragment waite = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_waite);
        DemandsFragment done = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_done);

        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the price of it not being restored.
        fragmentManager.beginTransaction()
                .show(done)
                .hide(waite)
                .commitAllowingStateLoss();

        // Loads only on the first display; later switches keep the list that is already there.
        done.reload();
    }

    public void showWaite(final View view) {
        mTabWaite.setEnabled(false);
        mTabDone.setEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        DemandsFragment waite = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_waite);
        DemandsFragment done = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_done);

        fragmentManager.beginTransaction()
                .show(waite)
                .hide(done)
                .commitAllowingStateLoss();

        waite.reload();
    }

    public static class DemandsFragment extends VPRecordListFragment {

        /**
         * Used both as the request size and to decide whether another page may exist.
         */
        static final int PAGE_SIZE = 10;

        ENCancelable request;

        /**
         * Set by the first reload so that switching tabs does not fetch again.
         */
        boolean inited;

        @Override
        protected boolean isTeam() {
            return true;
        }

        @Override
        protected ENCancelable requestData(final int pageNo, final Callback<Boolean> callback) {
            // The container id picks the status: fm_waite asks for 1, and any other container asks
            // for 2.
            int status = getId() == R.id.fm_waite ? 1 : 2;

            return EMVolunteerPeace.loadTeamActives(status, pageNo, PAGE_SIZE, createCallback(new Callback<List<VPDemandRecord>>() {
                @Override
                public void onComplete(List<VPDemandRecord> vpDemandRecords, IError error) {
                    request = null;

                    if (error == null) {
                        // Records are applied only on success, so a failed page leaves the adapter
                        // unchanged.
                        onLoad(pageNo, vpDemandRecords);
                    }

                    if (callback != null) {
                        // Reports that more may follow only when a full page came back: 10 records
                        // give true, 7 give false. VPRecordListFragment passes this Boolean on to
                        // the holder.
                        callback.onComplete(vpDemandRecords != null && vpDemandRecords.size() >= PAGE_SIZE, error);
                    }
                }
            }));
        }

        void onLoad(int pageNo, List<VPDemandRecord> demand) {
            // Page 1 replaces the adapter's records, and every later page appends.
            if (pageNo == 1) {
                adapter.setDemand(demand);
            } else {
                adapter.addDemand(demand);
            }
        }

        /**
         * Every call after the first does nothing; autoReload, as used by the activity, still
         * refreshes through the holder.
         */
        void reload() {
            if (inited) {
                return;
            }

            inited = true;
            holder.reload();
        }
    }
}

/*
 * Shows two volunteer team lists on one screen, the user's own teams and other teams, with a tab
 * for each. Each VolunteerTeamListView gets a loader that calls the library. The own-team loader
 * ignores the page and reports no paging, while the other loader searches with an empty keyword,
 * ten teams per page. Tab clicks disable the chosen tab, swap which list is visible and reload it,
 * and the own list loads at startup.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class VolunteerTeamListActivity extends BaseActivity {
    View mMineTab;
    View mOtherTab;
    VolunteerTeamListView mMineList;
    VolunteerTeamListView mOtherList;

    public static final void startMe(Activity host) {
        host.startActivity(new Intent(host, VolunteerTeamListActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_team_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        mMineTab = findViewById(R.id.rl_mine);
        mOtherTab = findViewById(R.id.rl_other);
        mMineList = (VolunteerTeamListView) findViewById(R.id.lv_mine);
        mOtherList = (VolunteerTeamListView) findViewById(R.id.lv_other);

        mMineList.setNormalEmpty(false);
        mOtherList.setNormalEmpty(false);
        mMineList.setLoader(new VolunteerTeamListView.TeamListLoader() {
            @Override
            public ENCancelable load(int page, Callback<List<Team>> callback) {
                // page is ignored: the whole own-team list comes from one call, which matches
                // supportMore returning false.
                return EMVolunteer.loadMyTeamList(createCallback(callback));
            }

            @Override
            public boolean supportMore() {
                return false;
            }
        });
        mOtherList.setLoader(new VolunteerTeamListView.TeamListLoader() {
            @Override
            public ENCancelable load(int page, Callback<List<Team>> callback) {
                // An empty keyword with page size 10; the page number comes from the list view.
                return EMVolunteer.searchTeamList("", page, 10, createCallback(callback));
            }

            @Override
            public boolean supportMore() {
                return true;
            }
        });

        // A disabled tab marks the current selection and takes no clicks while it is shown. The
        // own-team tab starts selected.
        mMineTab.setEnabled(false);
        mMineList.setVisibility(View.VISIBLE);
        mMineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMineTab.setEnabled(false);
                mOtherTab.setEnabled(true);
                mMineList.setVisibility(View.VISIBLE);
                mOtherList.setVisibility(View.INVISIBLE);
                // Reloading on every switch refreshes the list instead of keeping what it showed
                // before.
                mMineList.uiReload();
            }
        });
        mOtherTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMineTab.setEnabled(true);
                mOtherTab.setEnabled(false);
                mOtherList.setVisibility(View.VISIBLE);
                mMineList.setVisibility(View.INVISIBLE);
                mOtherList.uiReload();
            }
        });
        // Only the own list is loaded at start; the other list loads when its tab is first chosen.
        mMineList.uiReload();
    }

    public void clickBack(View v) {
        onBackPressed();
    }

    public void clickSearch(View v) {
        startActivity(new Intent(this, VolunteerSearchTeamActivity.class));
    }
}

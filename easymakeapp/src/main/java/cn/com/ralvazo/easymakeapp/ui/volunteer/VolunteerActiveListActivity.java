/*
 * Volunteer activity screen with two tabs, my activities and all activities, shown one at a time
 * in frame_list. setupLayout creates a ChangeFragmentStateAdapter and puts
 * VolunteerMyActiveListFragment in place. switchBtn changes which tab's text is selected and which
 * underline is visible, then hands the matching fragment class with index 0 or 1 to the adapter.
 * back leaves the screen and the search icon opens VolunteerSearchActiveActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class VolunteerActiveListActivity extends BaseActivity {

  @BindView(R.id.tv_my_active)
  TextView mTvMyActive;

  @BindView(R.id.view_my_active_underline)
  View mViewMyActiveUnderline;

  @BindView(R.id.tv_all_active)
  TextView mTvAllActive;

  @BindView(R.id.view_all_active_underline)
  View mViewAllActiveUnderline;

  /**
   * Created in setupLayout, so switchBtn relies on setupLayout having already run.
   */
  ChangeFragmentStateAdapter adapter;

  public static final void startMe(Activity context){
    Intent intent = new Intent(context,VolunteerActiveListActivity.class);
    context.startActivity(intent);
  }

  @Override protected int contentLayoutId() {
    return R.layout.activity_volunteer_active;
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    adapter = new ChangeFragmentStateAdapter();
    // Only the fragment is set at start; the tab text selection and the underlines keep the state
    // the layout gives them until the first tab click.
    adapter.changeFragment(0,R.id.frame_list, VolunteerMyActiveListFragment.class, this,null);
  }

  @OnClick({R.id.rela_my_active,R.id.rela_all_active})
  public void switchBtn(View view){
    // Only the two row ids bound to this method reach here; any other id matches no case and
    // changes nothing.
    switch (view.getId()){
      case R.id.rela_my_active:
        mTvMyActive.setSelected(true);
        mViewMyActiveUnderline.setVisibility(View.VISIBLE);
        mTvAllActive.setSelected(false);
        mViewAllActiveUnderline.setVisibility(View.GONE);
        // Index 0 pairs with the my-activities fragment and index 1 with the all-activities
        // fragment; setupLayout uses the same index 0 for the first tab.
        adapter.changeFragment(0,R.id.frame_list,VolunteerMyActiveListFragment.class,this,null);
        break;
      case R.id.rela_all_active:
        mTvMyActive.setSelected(false);
        mViewMyActiveUnderline.setVisibility(View.GONE);
        mTvAllActive.setSelected(true);
        mViewAllActiveUnderline.setVisibility(View.VISIBLE);
        adapter.changeFragment(1,R.id.frame_list, VolunteerAllActiveListFragment.class,this,null);
        break;
    }
  }

  @OnClick(R.id.iv_back)
  public void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.iv_search)
  public void search(View view) {
    VolunteerSearchActiveActivity.startMe(this);
  }
}

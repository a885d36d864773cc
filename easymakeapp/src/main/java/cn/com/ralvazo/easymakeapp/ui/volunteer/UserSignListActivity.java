/*
 * Screen listing the user's signs with pull-to-refresh. setupLayout hands the bound pull frame,
 * RecyclerView and loading image to a UserSignRvListLoader and starts it with init. The sign
 * button opens UserSignActivity to add an entry, and back leaves the screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class UserSignListActivity extends BaseActivity {

  @BindView(R.id.ptr)
  EMPtrFrameLayout mPtrFrameLayout;

  @BindView(R.id.rv_list)
  RecyclerView mRvList;

  @BindView(R.id.iv_loading)
  LoadingImageView mIvLoading;

  UserSignRvListLoader userSignRvListLoader;

  /**
   * The loader is made only once and then reused, while init runs on every call.
   */
  private void initData(){
    if (userSignRvListLoader == null)
      userSignRvListLoader = new UserSignRvListLoader(UserSignListActivity.this, null, mPtrFrameLayout, mRvList, mIvLoading);
    userSignRvListLoader.init();
  }

  public static final void startMe(Activity context){
    Intent intent = new Intent(context,UserSignListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.activity_user_sign_list;
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    initData();
  }

  @OnClick(R.id.iv_back)
  public void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.tv_sign)
  public void sign(View view) {
    UserSignActivity.startMe(this);
  }
}

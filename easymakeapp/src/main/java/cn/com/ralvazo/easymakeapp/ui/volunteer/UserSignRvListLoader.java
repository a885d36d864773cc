/*
 * Supplies the list behaviour for the sign screen on top of BaseRvListKits. It pages through
 * EMVolunteer.userSignList, refreshes on pull, and turns each UserSignListResult into a row
 * showing its content and sign date. initListLoader creates the paging loader once and returns
 * that same loader afterwards. The pull handler calls refreshList on that loader, so
 * initListLoader must have run before a pull starts.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Description: 用户印记
 */
public class UserSignRvListLoader extends BaseRvListKits<UserSignListResponse.UserSignListResult> {

  /**
   * Kept as a BaseActivity so rows can be inflated with its layout inflater and the paging loader
   * can be built with it.
   */
  BaseActivity activity;

  PageNoListLoader<UserSignListResponse.UserSignListResult> listLoader;

  public UserSignRvListLoader(BaseActivity activity, String noListHint, EMPtrFrameLayout ptrFrameLayout, RecyclerView recyclerView, LoadingImageView loadingImageView){
    super(activity,noListHint,ptrFrameLayout,recyclerView,loadingImageView);
    this.activity = activity;
  }

  @Override
  public ListLoader initListLoader() {
    if (listLoader == null){
      listLoader = new PageNoListLoader<UserSignListResponse.UserSignListResult>(activity){
        @Override
        public ENCancelable request(int pageNo, int pageSize, Callback callback) {
          return EMVolunteer.userSignList(pageNo,pageSize,callback);
        }
      };
    }
    return listLoader;
  }

  @Override
  public MyPtrHandler initPtrHandler() {
    return new MyPtrHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // listLoader is set only inside initListLoader, so this line would hit null if a pull
        // began before that method ran.
        listLoader.refreshList();
      }
    };
  }

  public void initViewHolder(UserSignListViewHolder viewHolder, UserSignListResponse.UserSignListResult item) {
    viewHolder.mTvUserSign.setText(item.getContent());
    viewHolder.mTvTime.setText(item.getSignDate());
  }
  @Override
  public void onBindViewHolder(AdapterItem itemData, RecyclerView.ViewHolder viewHolder, int position) {
    // The casts assume every holder came from onCreateViewHolder and every item is a
    // UserSignListResult; any other type throws ClassCastException.
    initViewHolder((UserSignListViewHolder) viewHolder, (UserSignListResponse.UserSignListResult) itemData.item());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the row view is not attached here; the RecyclerView attaches it
    // when the row is shown.
    return new UserSignListViewHolder(activity.getLayoutInflater().inflate(R.layout.item_user_sign,null));
  }

  class UserSignListViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_user_sign)
    TextView mTvUserSign;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    public UserSignListViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor fills both text fields once per holder, so initViewHolder only
      // has to set their text on each reuse.
      ButterKnife.bind(this,itemView);
    }
  }

}

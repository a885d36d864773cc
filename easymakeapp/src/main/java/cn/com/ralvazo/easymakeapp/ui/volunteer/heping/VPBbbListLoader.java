/*
 * Fills a RecyclerView with paged topic rows. A page loader is built once and requests each page
 * from EMVolunteerPeace.loadTopicList with the current search type and keyword. Pull-to-refresh
 * restarts that loader. Each row is inflated from item_topic and filled through TopicViewHolder,
 * whose fields are wired by ButterKnife.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPBbbListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {
  /**
   * These codes are passed unchanged as the searchType argument of loadTopicList.
   */
  public static final String SEARCH_TYPE_ALL = "0";
  public static final String SEARCH_TYPE_MY_REPLY = "2";
  public static final String SEARCH_TYPE_MY_QUESTION = "1";
  public VPBbbListLoader(BaseActivity activity, EMPtrFrameLayout ptrFrameLayout,
                         RecyclerView recyclerView, LoadingImageView loadingImageView,
                         String searchType) {
    // Delegates with an empty keyword, so only the search type narrows the list.
    this(activity, ptrFrameLayout, recyclerView, loadingImageView,searchType,"");
  }

  public VPBbbListLoader(BaseActivity activity, EMPtrFrameLayout ptrFrameLayout,
                         RecyclerView recyclerView, LoadingImageView loadingImageView
          , String searchType,String keyword) {
    super(activity, null, ptrFrameLayout, recyclerView, loadingImageView);
    this.activity = activity;
    this.searchType = searchType;
    this.keyword = keyword;
  }

  BaseActivity activity;
  PageNoListLoader<DemandListResponse.DemandListResult> listLoader;
  String searchType;
  String keyword;
  @Override
  public ListLoader initListLoader() {
    // The loader is created on the first call and returned on every later call. Its request reads
    // the searchType and keyword fields each time a page is fetched, so later changes to them
    // affect the next page or refresh.
    if (listLoader == null) {
      listLoader = new PageNoListLoader<DemandListResponse.DemandListResult>(activity) {
        @Override
        public ENCancelable request(int pageNo, int pageSize, Callback callback) {
          return EMVolunteerPeace.loadTopicList(searchType,keyword,pageNo,pageSize,callback);
        }
      };
    }
    return listLoader;
  }

  @Override
  public MyPtrHandler initPtrHandler() {
    return new MyPtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // listLoader is assigned only in initListLoader, so a refresh must not begin before that
        // method has run.
        listLoader.refreshList();
      }
    };
  }

  @Override
  public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder _holder, int position) {
    TopicViewHolder holder = (TopicViewHolder) _holder;
    TopicListResponse.TopicListResult data = (TopicListResponse.TopicListResult) item.item();
    holder.mTvTopicTitle.setText(data.getTitle());
    holder.mTvTopicTime.setText(CommonKits.formatTimeWithPub(data.getInitDate()));
    // getHasReply must not be null. "1" shows the hint, and any other value hides it with
    // INVISIBLE, so the row still keeps the hint's space.
    holder.mTvHasReplyHint.setVisibility(data.getHasReply().equals("1") ? View.VISIBLE : View.INVISIBLE);
    holder.mTvCategoryName.setText(data.getCategoryName());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the view is attached later by the RecyclerView rather than
    // here.
    View view = activity.getLayoutInflater().inflate(R.layout.item_topic, null);
    return new TopicViewHolder(view);
  }

  /**
   * This only changes the field and does not reload. The new value takes effect on the next page
   * request or pull-to-refresh.
   */
  public void setSearchType(String searchType) {
    this.searchType = searchType;
  }

  class TopicViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_topic_time)
    TextView mTvTopicTime;

    @BindView(R.id.tv_has_reply_hint)
    TextView mTvHasReplyHint;

    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;

    public TopicViewHolder(View itemView) {
      super(itemView);
      // Fills the four @BindView fields from itemView through the matching ViewBinding class.
      ButterKnife.bind(this, itemView);
    }
  }

}

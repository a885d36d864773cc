package cn.com.ralvazo.skymountains.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CategoryNewsRequest;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.ui.fragment.rootpage.RootPageFragment;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.com.ralvazo.jinyunechuang.widget.MyPtrhandler;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;
import cn.com.ralvazo.skymountains.R;
import cn.com.ralvazo.skymountains.newslist.TXNewsListAdapter;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class RongMeiTiFragment extends RootPageFragment {

    /**
     * Parallel ID tables: slot i pairs the label names[i] with the clickable container views[i].
     */
    final static int[] names = new int[]{R.id.tv_name_1,R.id.tv_name_2,R.id.tv_name_3,R.id.tv_name_4 };
    final static int[] views = new int[]{R.id.lilay_categry_1,R.id.lilay_categry_2,R.id.lilay_categry_3,R.id.lilay_categry_4};
    /**
     * Line position sent by load-more; updateNewsList overwrites it with the lineId of the last
     * guide in each response.
     */
    private int lineId = 1;
    private PtrFrameLayout ptrFrameLayout;
    private MyPtrhandler ptrhandler;
    private RecyclerView mRvNews;
    private NewsListAdapter mAdapter;

    private TextView[] categoryNames = new TextView[names.length];  // 这个是新闻列表上部的categorys
    private View[] categoryViews= new View[views.length]; // 这个是新闻列表上部的categorys

    private List<SimpleCategory> categories;
    private String categoryId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tx_rong_meiti,container,false);
        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here rather than reaching views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        JinYunActionBar actionBar = (JinYunActionBar) view.findViewById(R.id.ab_rongmeiti) ;
        initActionBar(actionBar);
        for (int i=0;i<categoryNames.length;i++){
            categoryNames[i] = (TextView) view.findViewById( names[i] ) ;
            categoryViews[i] = view.findViewById(views[i]);
        }
        // The fourth slot is hidden here, so at most three sub-categories show even though
        // updateContent still labels the fourth.
        categoryViews[3].setVisibility(View.GONE);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_content);
        mRvNews = (RecyclerView) view.findViewById(R.id.rv_news);

        ptrhandler = new MyPtrhandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh that starts while load-more is running finishes at once without a
                // request, so the two never overlap.
                if (ptrFrameLayout.isLoadingMore()){ // 如果正在加载更多
                    ptrFrameLayout.refreshComplete();
                }else {
                    // Load-more stays off during a refresh; updateNewsList turns it back on only
                    // when the response had news.
                    if(ptrFrameLayout.isLoadMoreEnable())
                        ptrFrameLayout.setLoadMoreEnable(false);
                    requestNews(1);
                }
            }
        };

        ptrFrameLayout.setPtrHandler(ptrhandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                requestNews(lineId);
            }
        });

        NewsPtrHeader header = new NewsPtrHeader(getContext());
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        // The adapter outlives the view, so a recreated view keeps the list already loaded.
        if (mAdapter == null) {
            mAdapter = new TXNewsListAdapter(getActivity(),false);
        }
        // Rows get full width and wrapped height instead of the manager's default params.
        mRvNews.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        // The result arrives through onLoadCategory, which ignores answers for other parents.
        CategoryMananger.getInstance().requestCategorys(pageItem.value);
        CategoryMananger.getInstance().registListener(this);
        return view;
    }

    @Override
    public void onLoadCategory(String parentId, List<SimpleCategory> categorys) {
        super.onLoadCategory(parentId, categorys);
        // The manager is shared, so answers for other parent IDs are filtered out here.
        if (TextUtils.equals(pageItem.value,parentId)) {
            categories = categorys;
            updateContent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            Fragment fragment = getChildFragmentManager().findFragmentByTag("child");
            if (fragment!=null){
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    private void updateContent() {
        if (categories!=null&&!categories.isEmpty()){
            // Child 0 is not a button; its ID drives every news request.
            categoryId = categories.get(0).getCategoryId();
            for (int i=0;i<names.length;i++){
                // Slot i shows child i+1; e.g. with 3 children, slots 0 and 1 get children 1 and
                // 2, and slots 2 and 3 keep their layout text and get no listener.
                if ((i+1)<categories.size()){
                    final SimpleCategory category = categories.get(i+1);
                    categoryNames[i].setText(category.getCategoryName());
                    categoryViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {  // 这里显示二级栏目
                            // Each tap adds a new child fragment over fralay_rmt_root under the
                            // tag "child", which onHiddenChanged looks up to remove.
                            getChildFragmentManager().beginTransaction().add(R.id.fralay_rmt_root, RongMetiChildFragment.newInstance(category),"child").commitAllowingStateLoss();
                        }
                    });
                }
            }
            ptrFrameLayout.autoRefresh();
        }
    }

    protected void requestNews(int lineId) {
        // The parameter shadows the field: refresh passes 1, and load-more passes the stored
        // field.
        AppRequest request = new CategoryNewsRequest(categoryId,1,15,lineId);
        request(request);
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if (request instanceof CategoryNewsRequest){
            // Ends whichever of load-more or refresh is pending for this request.
            if (ptrFrameLayout.isLoadingMore()){
                ptrFrameLayout.loadMoreComplete(false);
            }
            ptrFrameLayout.refreshComplete();
        }
    }

    public void onCategoryNewsRequest(CategoryNewsBean bean){
        if (bean!=null)
            updateNewsList(bean.getLineId(),bean.getResult());
    }


    /**
     * The lineId parameter is the line echoed in the bean, while this.lineId is taken from the
     * returned guides.
     */
    private void updateNewsList(int lineId, Category category) {
        int count = 0;
        List<NewsGuide> guides = category.getGuideList();
        if (guides!=null&&!guides.isEmpty()){
            // Counts news across all guides; e.g. guides holding 5 and 0 items give count 5 and
            // this.lineId from the second guide.
            for (NewsGuide guide : guides){
                count+=guide.getNewsList().size();
                this.lineId = guide.getLineId();
            }
        }

        if (lineId<=1){
            mAdapter.setNewsList(category);
        }else {
            mAdapter.addNewsList(category);
        }
        // An empty page (count 0) turns load-more off, ending paging until the next refresh.
        PtrLayoutKits.setLoadMoreEnable(ptrFrameLayout,count<=0?false:true);
    }


}

/*
 * Shows a paged list of self-media accounts with a "load more" footer. setupLayout asks for page
 * 1. Each list result either replaces the adapter's data (page 1) or appends to it, records its
 * page number, and shows the footer only while the adapter reports more. onScroll asks for the
 * next page whenever no list request is pending. The loading flag is set in requestJcAccount and
 * cleared only in onComplate, so at most one list request is out at a time. Follow changes arrive
 * as an InteractBean or as a CHANGE_GUANZHU broadcast, and both update one account id in the
 * adapter.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.data.root.JcAccoutnListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.JcAccountListRequest;
import cn.com.ralvazo.jinyunechuang.ui.JcAccountAdapter;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;

/**
 * 全部自媒体账号页面
 */
public class AllJcAccountActivity extends BaseActivity implements AbsListView.OnScrollListener{


    JcAccountAdapter mAdapter;

    View mMoreView;
    ProgressBar mPbMore;
    TextView mTvMore;
    TextView mEtSearch;
    /**
     * True from requestJcAccount until onComplate sees a JcAccountListRequest; page requests made
     * while it is true are dropped.
     */
    boolean loading;

    /**
     * Page number of the last list result received; onScroll requests the one after it.
     */
    int pageNo = 1;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_jc_account;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        JinYunActionBar actionBar = (JinYunActionBar) findViewById(R.id.ab_all_jcaccount);
        actionBar.setContentView(View.inflate(AllJcAccountActivity.this, R.layout.layout_all_jc_header, null));
        mEtSearch = (TextView) findViewById(R.id
                .et_search);
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startMe(AllJcAccountActivity.this,null);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv = (ListView) findViewById(R.id.lv_jcaccount);

        mAdapter = new JcAccountAdapter(AllJcAccountActivity.this);
        lv.setAdapter(mAdapter);
        // The footer added here is what onScroll tests through getParent() before asking for
        // another page.
        lv.addFooterView(this.initMoreView());
        lv.setOnScrollListener(this);
        // Page 1 is requested before the footer is hidden. The footer then stays invisible until a
        // result shows that more pages exist.
        requestJcAccount(1);
        //默认隐藏加载更多
        mMoreView.setVisibility(View.INVISIBLE);
        registLocalReceiver("CHANGE_GUANZHU");
    }

    /**
     * 加载更多view
     *
     * @return
     */
    private View initMoreView() {
        mMoreView = View.inflate(AllJcAccountActivity.this, R.layout.item_search_more, null);
        mPbMore = (ProgressBar) mMoreView.findViewById(R.id.progressbar);
        mTvMore = (TextView) mMoreView.findViewById(R.id.tv_more);
        return mMoreView;
    }

    private void requestJcAccount(int pageNo){
        if (!loading) {
            loading = true;
            // Only later pages show the spinner and loading text in the footer; page 1 loads with
            // the footer hidden.
            if (pageNo > 1) {
                mPbMore.setVisibility(View.VISIBLE);
                mTvMore.setText(R.string.jy_loading);
            }
            // Pages are requested 20 items at a time.
            JcAccountListRequest request = new JcAccountListRequest(pageNo,20);
            request(request);
        }
    }


    /**
     * 关注/取消关注自媒体账号请求
     * @param bean
     */
    @Override
    public void onInteractRequest(InteractBean bean) {
        // Only beans whose object is "jcAcount" touch this list. A set equal to
        // InteractRequest.SET_YES marks the account followed; any other value marks it unfollowed.
        if(TextUtils.equals("jcAcount",bean.getObject())){
            mAdapter.focusJcAccount(bean.getObjectId(),InteractRequest.SET_YES == bean.getSet());
        }
    }

    /**
     * 自媒体账号列表请求
     * @param bean
     */
    public void onJcAccountListRequest(JcAccoutnListBean bean){
        // For example, a result with pageNo 3 is appended, and the next onScroll asks for page 4.
        this.pageNo = bean.getPageNo();
        if(1 == bean.getPageNo()){
            mAdapter.setJcAccountList(bean.getResult());
        }else{
            mAdapter.addJcAccountList(bean.getResult());
        }
        mMoreView.setVisibility(mAdapter.isHaveMore()?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);
        if(request instanceof  JcAccountListRequest){
            loading = false;
            mPbMore.setVisibility(View.INVISIBLE);
            mTvMore.setText(R.string.jy_load_more);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll runs for every scroll frame and also at layout, so this test fires no matter
        // where the list is positioned. Only the loading flag prevents duplicate page requests.
        if(!loading && mAdapter.isHaveMore() && mMoreView.getParent() != null) {
            requestJcAccount(pageNo+1);
        }

    }

    @Override
    public void handleReceiver(Context context, String action, Intent intent) {
        super.handleReceiver(context, action, intent);
        if(TextUtils.equals("CHANGE_GUANZHU",action)){
            // A broadcast without an isfocus extra counts as unfollowed.
            mAdapter.focusJcAccount(intent.getStringExtra("jcaccountid"),intent.getBooleanExtra("isfocus",false));
        }
    }

}

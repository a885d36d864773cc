/*
 * Shows a paged list of question entries under a header whose two areas open the ask and query
 * screens. Both pull-to-refresh and load-more go through requestMessage: a refresh asks for page 1
 * and a load-more asks for the adapter's next page. onZMListRequest replaces or appends the
 * adapter data and decides whether load-more stays enabled. onComplate closes the refresh and
 * load-more indicators once a list request finishes.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.model.data.ZMQustion;
import cn.com.ralvazo.jinyunechuang.model.data.root.ZMListBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.zm.ZMListRequest;
import cn.com.ralvazo.jinyunechuang.ui.activity.zm.ZMQueryActivity;
import cn.com.ralvazo.jinyunechuang.ui.activity.zm.ZMWantAskActivity;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

/**
 * 最新官民 NewMessageFragment
 */
public class NewMessageFragment extends BaseFragment implements View.OnClickListener{
    private ListView mLvMessage;
    private MessageAdapter mAdapter;

    private View mAsk;
    private View mQuery;

    private PtrFrameLayout ptrFrameLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wz_new_message, container, false);
        mLvMessage = (ListView) view.findViewById(R.id.lv_message);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_message);

        mAdapter = new MessageAdapter(getContext());
        mLvMessage.setAdapter(mAdapter);


        View header = inflater.inflate(R.layout.header_wz_new_message, null);
        mLvMessage.addHeaderView(header);
        mAsk = header.findViewById(R.id.lilay_ask);
        mQuery = header.findViewById(R.id.lilay_query);

        // If a load-more is running, the refresh ends at once so a second request is not started.
        // Otherwise load-more is switched off first so it cannot fire while page 1 reloads, and
        // onZMListRequest turns it back on when a full page arrives.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(ptrFrameLayout.isLoadingMore()){
                    ptrFrameLayout.refreshComplete();
                }else {
                    // 刷新前先关闭加载更多
                    if(ptrFrameLayout.isLoadMoreEnable()){
                        ptrFrameLayout.setLoadMoreEnable(false);
                    }
                    requestMessage(1);
                }
            }
        });

        // The custom header serves both as the header view and as a UI handler, so it receives the
        // pull and refresh state changes that it draws.
        NewsPtrHeader ptrHeader = new NewsPtrHeader(getContext());
        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                requestMessage(mAdapter.getNextPageNo());
            }
        });

        // Starts onRefreshBegin, so page 1 loads as soon as the view is built.
        ptrFrameLayout.autoRefresh();

        mAsk.setOnClickListener(this);
        mQuery.setOnClickListener(this);
        return view;
    }

    /**
     * Every page asks for 10 items, and onZMListRequest relies on this size when it decides
     * whether more pages remain.
     */
    private void requestMessage(int pageNo){
        request(new ZMListRequest("0", pageNo, 10, "all"));
    }

    @Override
    public void onComplate(AppRequest request) {
        super.onComplate(request);

        if (request instanceof ZMListRequest){
            // Load-more is closed only when one is active, but the refresh indicator is ended
            // after every list request.
            if (ptrFrameLayout.isLoadingMore()){
                ptrFrameLayout.loadMoreComplete(false);
            }
            ptrFrameLayout.refreshComplete();
        }
    }

    public void onZMListRequest(ZMListBean bean){
        List<ZMQustion> qs = bean.getResult();

        // Page 1 replaces what the adapter holds, so a refresh drops the pages loaded earlier. Any
        // other page is appended.
        if (bean.getPageNo() == 1){
            mAdapter.setQustions(qs);
        }else {
            mAdapter.addQustions(qs);
        }

        mAdapter.notifyDataSetChanged();
        // Load-more stays on only when a full page came back. For example, 10 items keep it
        // enabled, while 7 items or a null list turn it off.
        PtrLayoutKits.setLoadMoreEnable(ptrFrameLayout, !(qs == null || qs.size() < 10));
    }

    @Override
    public void onClick(View v) {
        // Both ids belong to the list header that onCreateView inflates.
        switch (v.getId()){
            case R.id.lilay_ask:
                clickAsk();
                break;
            case R.id.lilay_query:
                clickQuery();
                break;
        }
    }

    private void clickQuery(){
        startActivity(new Intent(getContext(), ZMQueryActivity.class));
    }

    private void clickAsk(){
        startActivity(new Intent(getContext(), ZMWantAskActivity.class));
    }
}

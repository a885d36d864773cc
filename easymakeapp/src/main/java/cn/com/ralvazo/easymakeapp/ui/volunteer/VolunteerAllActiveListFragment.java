/*
 * Shows a pull-to-refresh, paged list of volunteer activities that match a keyword, and hands
 * fetching, paging and row binding to a VolunteerAllActiveRvListLoader. The keyword arrives
 * through setArguments before the view exists, or through setKeywords later. setupLayout builds
 * the loader once, and later layout passes only hand it the freshly bound views. A new keyword
 * throws the loader away and builds another, so the new search starts over. Tapping a row opens
 * ActiveDetailActivity with that result's activity id.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;

import java.util.Objects;

public class VolunteerAllActiveListFragment extends BaseFragment {

    @BindView(R.id.ptr) EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.iv_loading) LoadingImageView mIvLoading;

    /**
     * Search text given to the loader's constructor; the loader keeps its own copy, so changing
     * this field alone does not change the query.
     */
    String keywords;

    VolunteerAllActiveRvListLoader volunteerAllActiveRvListLoader;

    /**
     * Only the first call creates the loader. Later calls, such as after the view is recreated,
     * keep the loader and its loaded state and just point it at the new view instances through
     * resetView.
     */
    private void initAllActiveData() {
        if (volunteerAllActiveRvListLoader == null) {
            volunteerAllActiveRvListLoader = new VolunteerAllActiveRvListLoader((BaseActivity) getActivity(), keywords, mPtrFrameLayout, mRvList, mIvLoading);
            // Only a keyword search turns setDataEmptyDefault on; the list without a keyword keeps
            // the loader's default.
            if (!TextUtils.isEmpty(keywords)){
                volunteerAllActiveRvListLoader.setDataEmptyDefault(true);
            }
            volunteerAllActiveRvListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem item) {
                    VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult result = (VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult) item.item();
                    ActiveDetailActivity.startWithMine(getContext(), result.getActId());
                }
            });

            volunteerAllActiveRvListLoader.init();
        }else{
            volunteerAllActiveRvListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }

    @Override protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        initAllActiveData();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            keywords = args.getString("keywords");
        }
    }

    public void setKeywords(String keywords) {
        // Objects.equals treats two nulls as equal, so setting the same keyword again, or null
        // twice, does not reload.
        if (!Objects.equals(this.keywords, keywords)){
            this.keywords = keywords;

            // The loader fixed the old keyword at construction, so it is discarded rather than
            // reset; nulling it sends initAllActiveData down the creation path.
            volunteerAllActiveRvListLoader = null;
            initAllActiveData();
        }
    }

}

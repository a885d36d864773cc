/*
 * Connects the keyword search for volunteer activities to the shared BaseRvListKits list
 * machinery. It supplies three things: a page-number loader that calls
 * EMVolunteer.loadVolunteerAllActiveSearch, a pull-to-refresh handler that reloads that same
 * loader, and view holders that show each result's getCname text. The keyword is fixed at
 * construction and read on every page request, so a different search needs a new instance. The
 * overridden hooks are the points where BaseRvListKits asks this subclass for its list loader,
 * refresh handler and adapter rows.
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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VolunteerAllActiveRvListLoader extends BaseRvListKits<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> {

    BaseActivity activity;
    String keywords;

    public VolunteerAllActiveRvListLoader(BaseActivity activity, String keywords, EMPtrFrameLayout ptrFrameLayout, RecyclerView rvList, LoadingImageView ivLoading) {
        // The second super argument is null. The activity is also kept here for inflating rows and
        // for building the page loader.
        super(activity, null, ptrFrameLayout, rvList, ivLoading);
        this.activity = activity;
        this.keywords = keywords;
    }

    PageNoListLoader<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> listLoader;

    @Override
    public ListLoader initListLoader() {
        // Built once and cached, so repeated calls return the same loader and the refresh handler
        // reloads the list that is on screen.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    // pageNo and pageSize come from PageNoListLoader; the keyword is read from the
                    // outer instance on each request.
                    return EMVolunteer.loadVolunteerAllActiveSearch(VolunteerAllActiveRvListLoader.this.keywords, pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // Reads the cached field when the refresh starts, so initListLoader must already
                // have run or listLoader is still null.
                listLoader.refreshList();
            }
        };
    }

    public void initViewHolder(VolunteerAllActiveViewHolder holder,
                               VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult item) {
        holder.mTvText.setText(item.getCname());
    }


    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder makes only VolunteerAllActiveViewHolder
        // instances and each adapter item wraps a search result.
        initViewHolder((VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder) holder, (VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult) item.item());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout parameters are not
        // resolved against the RecyclerView.
        VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder holder =
                new VolunteerAllActiveRvListLoader.VolunteerAllActiveViewHolder(activity.getLayoutInflater().inflate(R.layout.item_ongoing_activities, null));
        return holder;
    }

    class VolunteerAllActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text) TextView mTvText;

        public VolunteerAllActiveViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}

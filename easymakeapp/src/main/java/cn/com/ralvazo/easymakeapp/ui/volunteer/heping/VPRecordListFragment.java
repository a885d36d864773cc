/*
 * Abstract paged list fragment. setupLayout builds a VPActiveAdapter, whose two actions open the
 * confirm-duration and evaluate screens with request codes 1 and 2, and a PtrListHolder that calls
 * back into reload and loadMore. Subclasses supply requestData for a given page number. reload
 * asks for START_PAGE and loadMore for currentPage + 1. Each completion clears the shared request
 * field and moves currentPage only when error is null. A RESULT_OK from either launched screen
 * triggers autoReload, which cancels any pending request before asking the holder to reload.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.PtrListHolder;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public abstract class VPRecordListFragment extends BaseFragment implements PtrListHolder.Delegate{

    /**
     * Pages are numbered from 1, and a successful reload always resets currentPage to this value.
     */
    static final int START_PAGE = 1;

    VPActiveAdapter adapter;
    PtrListHolder holder;


    /**
     * Last page loaded without error; loadMore asks for the next one. For example, after a reload
     * and two successful loadMore calls it is 3.
     */
    int currentPage = START_PAGE;
    /**
     * Non-null while a page request is pending; reload and loadMore share it so that only one
     * request runs at a time.
     */
    ENCancelable request;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_sample_list;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        adapter = new VPActiveAdapter(getContext(), new VPActiveAdapter.ConfirmDurationDelegate() {
            @Override
            public void confirmDuration(String actId) {
                VPConfirmDurationActivity.startMe(getActivity(), actId, isTeam(), 1);
            }

            @Override
            public void evaluateWeaker(String actId) {
                VPEvaluateWeakerActivity.startMe(VPRecordListFragment.this, actId, 2);
            }
        });

        holder = new PtrListHolder(view, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 and 2 are the request codes that the two adapter callbacks above pass to the screens
        // they open.
        if ((requestCode == 1 || requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            autoReload();
        }
    }

    public void autoReload() {
        if (request != null) {
            request.cancel();
            request = null;
        }

        holder.autoReload();
    }

    protected boolean isTeam() { return false; }

    @Override
    public RecyclerView.Adapter adapter() {
        return adapter;
    }

    @Override
    public void reload(final Callback<Boolean> callback) {
        // A refresh wins over a pending request, which is cancelled so that its late result cannot
        // overwrite page 1.
        if (request != null) {
            request.cancel();
            request = null;
        }

        request = requestData(START_PAGE, new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, IError error) {
                request = null;

                if (error == null) {
                    currentPage = START_PAGE;
                }

                callback.onComplete(aBoolean, error);
            }
        });
    }

    @Override
    public void loadMore(final Callback<Boolean> callback) {
        // A load-more is dropped, not queued, while any request is pending, so no page is fetched
        // twice or out of order.
        if (request != null) {
            return;
        }

        // The page is fixed before the call so the callback records exactly the page that was
        // asked for; on error currentPage stays put and the next loadMore retries that page.
        final int page = currentPage + 1;
        request = requestData(page, new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, IError error) {
                request = null;

                if (error == null) {
                    currentPage = page;
                }

                callback.onComplete(aBoolean, error);
            }
        });
    }

    /**
     * The subclass must start the fetch for the given page, finish by calling callback with its
     * Boolean and any error, and return a handle that reload and autoReload can cancel.
     */
    protected abstract ENCancelable requestData(int page, Callback<Boolean> callback);
}

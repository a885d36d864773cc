/*
 * Lists the activities the user joined, one name per row, in a paged pull-to-refresh list.
 * Construction wires the given views and starts loading page one at once. setView moves the list
 * onto new views and keeps the loaded rows. TextHolder, the single-text row, is shared with the
 * service record screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 我参加的志愿活动，每行显示活动名称
 */
public class VolunteerMyActiveRvListLoader extends BaseRvListKits<JoinedActivitiesResponse.JoinedActivitiesResult> {

    /**
     * Kept for the page loader and the row inflater.
     */
    BaseActivity activity;
    PageNoListLoader<JoinedActivitiesResponse.JoinedActivitiesResult> listLoader;

    public VolunteerMyActiveRvListLoader(BaseActivity activity, EMPtrFrameLayout ptrFrameLayout, RecyclerView rvList, LoadingImageView ivLoading) {
        super(activity, null, ptrFrameLayout, rvList, ivLoading);
        this.activity = activity;
        // Must run after activity is assigned, because init() calls initListLoader, which passes
        // activity to the new page loader.
        init();
    }

    /**
     * 页面重建后换用新的控件，已加载的数据保留
     */
    public void setView(EMPtrFrameLayout ptrFrameLayout, RecyclerView rvList, LoadingImageView ivLoading) {
        resetView(ptrFrameLayout, rvList, ivLoading);
    }

    @Override
    public ListLoader initListLoader() {
        // Only the first call builds the loader, so a reload through init() keeps the same one.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<JoinedActivitiesResponse.JoinedActivitiesResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return EMVolunteer.loadJoinedActiveList(pageNo, pageSize, callback);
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
                // A pull restarts from page one.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {
        ((TextHolder) holder).mTvText.setText(((JoinedActivitiesResponse.JoinedActivitiesResult) item.item()).getCname());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root parameters are not applied.
        return new TextHolder(activity.getLayoutInflater().inflate(R.layout.item_ongoing_activities, null));
    }

    /**
     * Expects the row layout to contain a TextView with id tv_text.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        TextView mTvText;

        TextHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, then reused on every bind.
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}

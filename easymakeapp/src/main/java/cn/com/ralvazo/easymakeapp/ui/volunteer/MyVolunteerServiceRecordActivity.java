/*
 * Shows the user's volunteer service records in a paged pull-to-refresh list. setupLayout hands
 * the three layout views to an inner RecordListLoader and calls init(), which loads page one. Each
 * row prints a record's name and duration, using the row layout and TextHolder of
 * VolunteerMyActiveRvListLoader.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 我的志愿服务记录：活动名称和服务时长
 */
public class MyVolunteerServiceRecordActivity extends BaseActivity {
    RecordListLoader recordListLoader;

    /**
     * The caller's activity only serves as the context for the launch intent.
     */
    public static void startMe(Activity context) {
        context.startActivity(new Intent(context, MyVolunteerServiceRecordActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_volunteer_service_record;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        recordListLoader = new RecordListLoader((EMPtrFrameLayout) findViewById(R.id.ptr),
                (RecyclerView) findViewById(R.id.rv_list), (LoadingImageView) findViewById(R.id.iv_loading));
        // init() must follow construction. It creates the page loader, wires the views and
        // requests the first page.
        recordListLoader.init();
    }

    class RecordListLoader extends BaseRvListKits<MyVolunteerServiceRecordListResult> {
        /**
         * Created lazily by initListLoader and kept afterwards.
         */
        PageNoListLoader<MyVolunteerServiceRecordListResult> listLoader;

        RecordListLoader(EMPtrFrameLayout ptrFrameLayout, RecyclerView rvList, LoadingImageView ivLoading) {
            super(MyVolunteerServiceRecordActivity.this, null, ptrFrameLayout, rvList, ivLoading);
        }

        @Override
        public ListLoader initListLoader() {
            // A tap on the loading view's reload runs init() again, which calls this method again.
            // Reusing the loader returns the same one instead of creating a second.
            if (listLoader == null) {
                listLoader = new PageNoListLoader<MyVolunteerServiceRecordListResult>(MyVolunteerServiceRecordActivity.this) {
                    @Override
                    public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                        // Page numbers start at 1, as computed by PageNoListLoader.
                        return EMVolunteer.loadVolunteerServiceRecordList(pageNo, pageSize, callback);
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
                    // listLoader is set by now, because init() calls initListLoader before
                    // resetView asks for this handler.
                    listLoader.refreshList();
                }
            };
        }

        @Override
        public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {
            // Rows hold MyVolunteerServiceRecordListResult objects, the type this list was built
            // for, so the cast holds.
            MyVolunteerServiceRecordListResult record = (MyVolunteerServiceRecordListResult) item.item();
            ((VolunteerMyActiveRvListLoader.TextHolder) holder).mTvText.setText(record.getCname() + "  " + record.getDuration());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row layout's root layout parameters are not
            // applied against the list.
            return new VolunteerMyActiveRvListLoader.TextHolder(getLayoutInflater().inflate(R.layout.item_ongoing_activities, null));
        }
    }
}

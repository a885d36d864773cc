/*
 * Shows a paged list of leave messages fetched through EMVolunteerPeace and lets the user open one
 * or write a new one. PtrListHolder drives loading by calling this activity's reload and loadMore.
 * Each request passes its result to onLoad, which rewrites mList and refreshes MessageAdapter,
 * whose rows read mList directly. curPage holds the last page that loaded successfully, and
 * loadMore asks for the page after it. Returning from the message editor with RESULT_OK starts a
 * fresh reload, and tapping a row opens that message's detail screen.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemLeaveMessageBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.PtrListHolder;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;

import java.util.ArrayList;
import java.util.List;

public class VPFeedActivity extends BaseActivity implements PtrListHolder.Delegate {

    static final int START_PAGE = 1;
    static final int PAGE_SIZE = 10;

    /**
     * Last page merged into mList; only onLoad sets it, so a failed request leaves it unchanged
     * and the next loadMore asks for the same page again.
     */
    int curPage = START_PAGE;
    List<VPMessage> mList = new ArrayList<>();
    MessageAdapter mAdapter;
    PtrListHolder ptrListHolder;

    private static final int REQUEST_CODE_INPUT_MSG = 1;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_feed;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mAdapter = new MessageAdapter();
        // mAdapter is assigned before the holder is built, so adapter() already returns it when
        // the holder is created.
        ptrListHolder = new PtrListHolder(findViewById(R.id.fl_content), this);
        ptrListHolder.reload();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        return mAdapter;
    }

    @Override
    public void reload(final Callback<Boolean> callback) {
        EMVolunteerPeace.loadLeaveMessages(START_PAGE, PAGE_SIZE, createCallback(new Callback<List<VPMessage>>() {
            @Override
            public void onComplete(List<VPMessage> result, IError error) {
                if (error == null) {
                    onLoad(START_PAGE, result);
                }
                // The Boolean is true only when a full page arrived: 10 items gives true, 7 gives
                // false, and a null result after an error gives false.
                callback.onComplete(result != null && result.size() >= PAGE_SIZE, error);
            }
        }));
    }

    @Override
    public void loadMore(final Callback<Boolean> callback) {
        // The page number is computed before the request and captured, so onLoad records the page
        // that was actually requested.
        final int page = curPage + 1;
        EMVolunteerPeace.loadLeaveMessages(page, PAGE_SIZE, createCallback(new Callback<List<VPMessage>>() {
            @Override
            public void onComplete(List<VPMessage> result, IError error) {
                if (error == null) {
                    onLoad(page, result);
                }
                callback.onComplete(result != null && result.size() >= PAGE_SIZE, error);
            }
        }));
    }

    public void clickSend(View view) {
        startActivityForResult(new Intent(this, VPEditMessageActivity.class), REQUEST_CODE_INPUT_MSG);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Page START_PAGE replaces the list and any other page appends to it; a null list leaves mList
     * as it is but still moves curPage and redraws.
     */
    void onLoad(int page, List<VPMessage> list) {
        if (page == START_PAGE) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        curPage = page;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INPUT_MSG && resultCode == RESULT_OK) {
            ptrListHolder.autoReload();     // 留言页返回成功后，刷新列表数据
        }
    }

    class MessageAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout attributes are not turned
            // into RecyclerView layout params.
            VpListItemLeaveMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(VPFeedActivity.this),
                    R.layout.vp_list_item_leave_message, null, false);
            return new MessageHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MessageHolder) {
                // Positions map one-to-one onto mList, matching getItemCount.
                VPMessage m = mList.get(position);
                ((MessageHolder)holder).update(m);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        VpListItemLeaveMessageBinding binding;
        public MessageHolder(VpListItemLeaveMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void update(final VPMessage msg) {
            binding.setMessage(msg);
            // Applies the binding now rather than on the next frame, so a recycled row never
            // briefly shows the previous message.
            binding.executePendingBindings();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is read from the binding at click time, and the listener is
                    // replaced on every bind, so a click follows the row's current message.
                    VPMessage m = binding.getMessage();
                    if (m != null) {
                        VPMessageDetailActivity.startMe(VPFeedActivity.this, m.getMsgId());
                    }
                }
            });
        }
    }
}

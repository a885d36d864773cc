/*
 * Full-screen channel editor showing two four-column grids: the user's channels and the remaining
 * ones. Two ChannelAdapter instances back the grids and point at each other, so tapping an item
 * moves it across. Only the user's grid has drag-to-reorder. On create it loads the user's
 * channels first and, in that callback, all channels for the given tab, reading both lists from
 * the editor rather than from the callback results. The done button commits the editor and closes
 * the dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.SimpleItemTouchHelperCallback;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑：点击"我的频道"移出（固定频道除外），点击"更多频道"加入，长按拖动排序，完成后提交
 */
public class ChannelEditDialog extends Dialog {
    /**
     * Source of both displayed lists and the object that commit is called on.
     */
    private IMyChannelEditor mEditor = ChannelModel.get().createMyChannelEditor();
    private ChannelAdapter mMyAdapter = new ChannelAdapter();
    private ChannelAdapter mOtherAdapter = new ChannelAdapter();
    private String mTabId;

    public ChannelEditDialog(Context context, String tabId) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        mTabId = tabId;
        // Each adapter's target is the other, so a tapped item always lands at the end of the
        // opposite grid.
        mMyAdapter.target = mOtherAdapter;
        mOtherAdapter.target = mMyAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_channel);
        RecyclerView rvMy = (RecyclerView) findViewById(R.id.rv_my_channels);
        RecyclerView rvOther = (RecyclerView) findViewById(R.id.rv_other_channels);
        rvMy.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvOther.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMy.setAdapter(mMyAdapter);
        rvOther.setAdapter(mOtherAdapter);
        new ItemTouchHelper(new SimpleItemTouchHelperCallback(mMyAdapter)).attachToRecyclerView(rvMy);
        findViewById(R.id.tv_edit_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.commit();
                dismiss();
            }
        });
        mEditor.loadMyChannels(new UICallback<>(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> result, IError error) {
                // The result and error are ignored; the grid shows whatever the editor returns,
                // and the second load starts only after the first completes.
                mMyAdapter.setList(mEditor.getCanEditMyList());
                mEditor.loadAllChannels(mTabId, new UICallback<>(new Callback<List<UIChannel>>() {
                    @Override
                    public void onComplete(List<UIChannel> result, IError error) {
                        mOtherAdapter.setList(mEditor.getCanEditOtherList());
                    }
                }));
            }
        }));
    }

    static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
        List<UIChannel> list = new ArrayList<>();
        /**
         * The adapter that receives items removed from this one; set in the dialog constructor.
         */
        ChannelAdapter target;

        void setList(List<UIChannel> list) {
            // Keeps the caller's list object, so later moves and transfers change that list in
            // place.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(16, 24, 16, 24);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(list.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because moves shift items after binding;
                    // NO_POSITION means a layout update is pending.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemDismiss(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // If either the dragged item or the item at the destination is fixed, it returns false
            // and leaves the list unchanged.
            if (list.get(fromPosition).isFixed() || list.get(toPosition).isFixed()) {
                return false;
            }
            // Remove then insert: moving 1 to 3 in [A,B,C,D,E] removes B to give [A,C,D,E], then
            // inserts at 3 for [A,C,D,B,E].
            list.add(toPosition, list.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * 移到另一个列表
         */
        @Override
        public void onItemDismiss(int position) {
            if (list.get(position).isFixed()) {
                return;
            }
            target.list.add(list.remove(position));
            notifyItemRemoved(position);
            // The appended item sits at the new last index of the target list.
            target.notifyItemInserted(target.list.size() - 1);
        }

        @Override
        public int supportDragType() {
            return 0;
        }
    }
}

/*
 * Feeds the read-history list to a RecyclerView. Each row is a ReadHistoryHolder built from the
 * shared inflater and context, and binding hands the ReadedNews at that position to the holder.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class ReadHistoryAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Static, so it is shared by all instances; each new adapter replaces the list that every
     * instance reads.
     */
    private static List<ReadedNews> mAllData;
    private ReadHistoryHolder mReadHistoryHolder;

    private final LayoutInflater mFrom;

    public ReadHistoryAdapter(Context context, List<ReadedNews> list) {
        mContext = context;
        mAllData = list;//给adapter中数据集赋值
        mFrom = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0.
        return mAllData.size() == 0 ? 0 : mAllData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadHistoryHolder) {
            ((ReadHistoryHolder) holder).setHolderData(mAllData.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored because every row uses the same holder; the field only
        // keeps the most recently created holder.
        mReadHistoryHolder = new ReadHistoryHolder(mFrom, mContext);
        return mReadHistoryHolder;
    }
}

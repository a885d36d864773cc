/*
 * Maps each list position to one of three ranges: headers first, then the wrapped adapter's items,
 * then footers. getItemViewType encodes header and footer slots as offsets from two very negative
 * constants, onCreateViewHolder decodes them back to an index, and onBindViewHolder splits
 * positions the same way, passing the wrapped adapter its own positions. Subclasses supply the
 * counts and the holders for the extra rows.
 */
package cn.com.ralvazo.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts header rows before and footer rows after its items. Header and footer
 * holders are created with their own index (0 for the first header or footer). Any change in the
 * wrapped adapter refreshes the whole list.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from Integer.MIN_VALUE and footer types upward from MIN_VALUE / 2,
     * each range MAX wide; a wrapped adapter's type falling in either range would be created as a
     * header or footer.
     */
    static final int TYPE_HEADER = Integer.MIN_VALUE;
    static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;
    /** most headers or footers told apart by view type */
    static final int MAX = 1000;

    protected RecyclerView.Adapter adapter;

    public HeaderAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Each change is forwarded as a full refresh, because positions reported by the wrapped
        // adapter are shifted by the header count in this list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int position);

    public abstract void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int position);

    public abstract void onBindFooterHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getHeaderCount() + adapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            // Each header gets its own type, so header 2 has type MIN_VALUE + 2 and its holder is
            // never reused for another header.
            return TYPE_HEADER + position;
        }
        position -= headers;
        if (position < adapter.getItemCount()) {
            return adapter.getItemViewType(position);
        }
        // Footer indexes count from 0 after the items: with 2 headers and 5 items, position 8
        // becomes 6 without headers, then footer 1, type TYPE_FOOTER + 1.
        return TYPE_FOOTER + position - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type is read as a header only within MAX of TYPE_HEADER, so the header count must stay
        // below MAX; the same holds for footers.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + MAX) {
            return onCreateHeaderHolder(parent, viewType - TYPE_HEADER);
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + MAX) {
            return onCreateFooterHolder(parent, viewType - TYPE_FOOTER);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            onBindHeaderHolder(holder, position);
        } else if (position - headers < adapter.getItemCount()) {
            // The wrapped adapter binds with its own position, the headers subtracted.
            adapter.onBindViewHolder(holder, position - headers);
        } else {
            onBindFooterHolder(holder, position - headers - adapter.getItemCount());
        }
    }
}

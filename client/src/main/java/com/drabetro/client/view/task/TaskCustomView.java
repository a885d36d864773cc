/*
 * Shows a horizontally scrolling strip of task items, one per TaskEntity, inside a single
 * horizontal LinearLayout. Selection starts from each entity's isSelect flag when the rows are
 * built, and afterwards lives in selectPos and the text colors. A click recolors the old and new
 * rows and reports the entity to the listener. Disabled mode greys every row and turns clicks into
 * tracking only. setData must be called before any click or resetView can act.
 */
package com.drabetro.client.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.client.databinding.BlogReleaseTaskItemBinding;
import com.drabetro.common.FontUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class TaskCustomView extends HorizontalScrollView {

    /**
     * The only direct child of the scroll view. Every row is added to this layout, not to the
     * scroll view itself.
     */
    private LinearLayout linearLayout;
    /**
     * Selected rows use quaternaryText and other rows use secondText. Disabled rows also use
     * quaternaryText, so they share the selected color.
     */
    private int selectColor, unSelectColor;
    private List<TaskEntity> list;
    /**
     * Index of the selected row. It is set while building rows, from entities whose isSelect is
     * true, and on each accepted click; updateView uses it to find the row to un-highlight.
     */
    private int selectPos;
    private boolean disable;

    public TaskCustomView(Context context) {
        this(context, null);
    }

    public TaskCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        linearLayout = new LinearLayout(getContext());
        selectColor = ContextCompat.getColor(getContext(), R.color.quaternaryText);
        unSelectColor = ContextCompat.getColor(getContext(), R.color.secondText);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(linearLayout);
    }

    /**
     * The flag is read only when rows are built or clicked. Rows that already exist keep their
     * colors until setData rebuilds them.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * The list reference is kept for later position lookups, then every row is rebuilt from index
     * 0.
     */
    public void setData(List<TaskEntity> list) {
        this.list = list;
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            createItem(i);
        }
    }

    /**
     * Clears isSelect on every entity and rebuilds the rows, so all of them show the unselected
     * color. selectPos keeps its old value.
     */
    public void resetView() {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = false;
        }
        setData(list);
    }

    private void createItem(int position) {
        BlogReleaseTaskItemBinding binding = BlogReleaseTaskItemBinding.inflate(LayoutInflater.from(getContext()));
        View view = binding.getRoot();
        TaskEntity entity = list.get(position);
        binding.tvTaskName.setText(list.get(position).taskName);

        // The icon text is set first with a default color, and the branches below then overwrite
        // that color.
        FontUtils.setDefaultTextIcon(getContext(), binding.tvTaskSymbol, R.color.secondText, R.string.txt_icon_no);
        // When several entities have isSelect set, selectPos ends up at the last one.
        if (entity.isSelect) {
            selectPos = position;
            binding.tvTaskName.setTextColor(selectColor);
            binding.tvTaskSymbol.setTextColor(selectColor);
        } else {
            binding.tvTaskName.setTextColor(unSelectColor);
            binding.tvTaskSymbol.setTextColor(unSelectColor);
        }
        // The disabled color is applied after the selection colors and overrides them.
        if (disable) {
            binding.tvTaskName.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
            binding.tvTaskSymbol.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
        }
        // A disabled row only records the click. Without a listener, a click also changes nothing
        // but tracking. With a listener, the previous row is restored, this row is highlighted,
        // selectPos moves here and the listener receives the entity; entity.isSelect itself is not
        // changed.
        view.setOnClickListener(view2 -> {
            if (disable) {
                ClickTracker.trackViewOnClick(view2);
                return;
            }
            if (onItemClickListener != null) {
                updateView();
                binding.tvTaskName.setTextColor(selectColor);
                binding.tvTaskSymbol.setTextColor(selectColor);
                selectPos = position;
                onItemClickListener.onItemClick(entity);
            }
            ClickTracker.trackViewOnClick(view2);
        });
        linearLayout.addView(view);
    }

    /**
     * Only the child at selectPos is recolored, to the unselected color, and the loop stops there.
     * If selectPos is past the last child, no row changes.
     */
    private void updateView() {
        if (linearLayout == null) {
            return;
        }
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            TextView tvTaskName = childAt.findViewById(R.id.tvTaskName);
            TextView tvTaskSymbol = childAt.findViewById(R.id.tvTaskSymbol);
            if (i == selectPos) {
                tvTaskName.setTextColor(unSelectColor);
                tvTaskSymbol.setTextColor(unSelectColor);
                break;
            }
        }
    }

    public List<TaskEntity> getList() {
        return list;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void addOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TaskEntity entity);
    }
}

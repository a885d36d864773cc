/*
 * Binds the topics a work can join, each shown as "#" plus its name. The topic already chosen,
 * compared by id, is drawn in the theme colour and the others in the primary text colour; the
 * search keyword is then highlighted in the title. The keyword and the chosen topic are set from
 * outside, and the list must be refreshed for changes to show.
 */
package com.drabetro.client.ui.blog.task;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.client.utils.ViewUtils;

import java.util.Collections;

/**
 * Topics a work can join: the search keyword coloured in their names, the one already chosen in
 * the theme colour.
 */
public class BlogAddTaskAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {
    /**
     * A null keyword turns highlighting off.
     */
    private String keyword;
    /**
     * Compared by id only, so a different instance with the same id still counts as chosen.
     */
    private TaskEntity taskEntity;

    public BlogAddTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskEntity entity) {
        // A chosen topic without an id never matches any row.
        boolean isChosen = taskEntity != null && taskEntity.id != null && taskEntity.id.equals(entity.id);
        holder.setText(R.id.tvTitle, "#" + entity.taskName);
        holder.setTextColor(R.id.tvTitle, isChosen ? Color.parseColor(AppData.getThemeColor(getContext()))
                : ContextCompat.getColor(getContext(), R.color.primaryText));
        // Highlighting runs after the text and the base colour are set, with the keyword wrapped
        // as a one-element list.
        ViewUtils.setContentHighLight((TextView) holder.getView(R.id.tvTitle), keyword == null ? null : Collections.singletonList(keyword));
    }
}

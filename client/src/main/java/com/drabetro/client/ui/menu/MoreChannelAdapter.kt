/*
 * Shows channels as outlined labels, four to a row. Tapping one posts a ChannelAddEvent on the
 * default EventBus with the item's root view, its MenuEntity and its index in the list. removeItem
 * and addItem change the constructor's list in place and notify the single changed position.
 * getItemName and getItemPostID read from that same list, so their indices match what is shown.
 */
package com.drabetro.client.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabetro.client.R
import com.drabetro.client.data.model.MenuEntity
import com.drabetro.client.databinding.MoreChannelItemViewBinding
import com.drabetro.client.event.ChannelAddEvent
import com.drabetro.client.utils.ViewUtils
import com.drabetro.common.DeviceUtils
import com.quick.qt.analytics.autotrack.ClickTracker

import org.greenrobot.eventbus.EventBus

class MoreChannelAdapter(
    private val context: Context,
    private val channels: ArrayList<MenuEntity>
) :
    RecyclerView.Adapter<MoreChannelAdapter.MoreChannelViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoreChannelViewHolder {
        val binding: MoreChannelItemViewBinding = MoreChannelItemViewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return MoreChannelViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: MoreChannelViewHolder, position: Int) {
        val entity = channels[position]
        holder.binding.tvMenuName.text = entity.name
        val layoutParams = holder.binding.llMenuName.layoutParams as ConstraintLayout.LayoutParams
        // Splits the screen width, less the qb_px_70 dimension, into four equal columns using
        // integer division: a 1080px screen and a 70px dimension give (1080 - 70) / 4 = 252px.
        layoutParams.width =
            (DeviceUtils.getScreenWidth(context) - context.resources.getDimensionPixelSize(R.dimen.qb_px_70)) / 4
        holder.binding.llMenuName.layoutParams = layoutParams

        // ViewUtils draws the label's border and fill with the quaternaryText and white colors.
        // The text color is set again on each bind because holders are reused.
        ViewUtils.setBackground(
            context,
            holder.binding.llMenuName,
            1,
            R.color.quaternaryText,
            R.color.white,
            7,
            0
        )
        holder.binding.tvMenuName.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
        holder.binding.llMenuName.setOnClickListener {
            // The index is looked up by id at click time, so it reflects removals made after this
            // bind. An id that is not found leaves index 0, and duplicate ids resolve to the first
            // match.
            var index = 0
            for ((i, value) in channels.withIndex()) {
                if (value.id == entity.id) {
                    index = i
                    break
                }
            }
            EventBus.getDefault().post(ChannelAddEvent(holder.binding.clRoot, entity, index))
            ClickTracker.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    fun removeItem(position: Int) {
        channels.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Like getItemPostID, this has no range check, so an out-of-range position throws.
     */
    fun getItemName(position: Int): String {
        return channels[position].name
    }

    fun getItemPostID(position: Int): String {
        return channels[position].id
    }

    /**
     * 添加数据
     */
    fun addItem(position: Int, item: MenuEntity) {
        channels.add(position, item)
        notifyItemInserted(position)
    }


    class MoreChannelViewHolder(val context: Context, val binding: MoreChannelItemViewBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}

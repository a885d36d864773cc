/*
 * Lists channel groups as cards with an icon, a title in medium typeface and a faint tint of the
 * group's main color. Tapping a card posts a ChannelGroupAddEvent on the default EventBus carrying
 * a copy of the group's list. removeItem and addItem change the constructor's list in place, so
 * the caller's list changes with it. They then notify the RecyclerView of that single position.
 */
package com.drabetro.client.ui.menu

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drabetro.client.data.model.MenuListEntity
import com.drabetro.client.databinding.MenuChannelItemBinding
import com.drabetro.client.event.ChannelGroupAddEvent
import com.drabetro.client.utils.TypefaceUtils
import com.quick.qt.analytics.autotrack.ClickTracker

import org.greenrobot.eventbus.EventBus

/**
 * 栏目包
 */
class MenuChannelGroupAdapter(
    private val context: Context,
    private val channels: ArrayList<MenuListEntity.PersonaliseNav.PersonaLise>
) :
    RecyclerView.Adapter<MenuChannelGroupAdapter.MenuChannelViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuChannelViewHolder {
        val binding: MenuChannelItemBinding = MenuChannelItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return MenuChannelViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: MenuChannelViewHolder, position: Int) {
        val lise = channels[position]
        loadImage(holder.binding.ivPic, lise.icon)
        holder.binding.channel = lise
        holder.binding.tvTitle.typeface = TypefaceUtils.getMediumTypeface(context)
        // The leading character of iconMainColor is dropped and "#1A" is prepended as alpha, so
        // "#FF5500" becomes "#1AFF5500", about 10% opaque. A color not in #RRGGBB form makes
        // parseColor throw.
        holder.binding.flRoot.setCardBackgroundColor(
            Color.parseColor(
                "#1A" + lise.iconMainColor.removeRange(0, 1)
            )
        )
        holder.binding.flRoot.setOnClickListener {
            val list = ArrayList<String>()
            // A copy is posted so receivers don't share the entity's own list.
            list.addAll(lise.list)
            EventBus.getDefault().post(ChannelGroupAddEvent(list))
            ClickTracker.trackViewOnClick(it)
        }

    }

    private fun loadImage(imageView: ImageView, url: String) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    /**
     * position must be within 0 until itemCount or removeAt throws.
     */
    fun removeItem(position: Int) {
        channels.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * 添加数据
     */
    fun addItem(position: Int, item: MenuListEntity.PersonaliseNav.PersonaLise) {
        // position may equal itemCount to append at the end.
        channels.add(position, item)
        notifyItemInserted(position)
    }


    class MenuChannelViewHolder(val context: Context, val binding: MenuChannelItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}

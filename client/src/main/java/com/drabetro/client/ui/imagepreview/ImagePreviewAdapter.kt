/*
 * Builds one preview page per entry of urls. A page whose entry in thumbs exists and is non-empty
 * is a video: it shows the thumb image, and its player gets the url and starts only while it is
 * the page stored by setCurrentPosition. Every holder ever bound stays in boundHolders so that
 * shutUP can release all their players.
 */
package com.drabetro.client.ui.imagepreview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabetro.client.R
import com.drabetro.client.databinding.ImagePreviewItemBinding

/**
 * Pages of the image preview. A page with a thumb is a video: it shows the thumb and plays only
 * while it is the current page.
 */
class ImagePreviewAdapter(
    private val context: Context,
    private val urls: List<String>,
    private val thumbs: List<String>
) : RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder>() {
    private var currentPosition = 0
    /**
     * Holders are added on each bind and never removed, so the set covers every holder bound so
     * far.
     */
    private val boundHolders = HashSet<ViewHolder>()

    class ViewHolder(val binding: ImagePreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setCurrentPosition(position: Int) {
        // This only stores the index; playback follows it on the next bind of a page.
        currentPosition = position
    }

    /** Stops every video. */
    fun shutUP() {
        for (holder in boundHolders) {
            holder.binding.videoView.release()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ImagePreviewItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        boundHolders.add(holder)
        // thumbs may be shorter than urls. With 3 urls and 1 thumb, positions 1 and 2 are images.
        val isVideo = position < thumbs.size && thumbs[position].isNotEmpty()
        // Released first because a recycled holder may still be playing the video of an earlier
        // position.
        holder.binding.videoView.release()
        holder.binding.videoView.visibility = if (isVideo) View.VISIBLE else View.GONE
        Glide.with(context).load(if (isVideo) thumbs[position] else urls[position])
            .placeholder(R.mipmap.atlas_image_placeholder).into(holder.binding.photoView)
        if (isVideo && position == currentPosition) {
            holder.binding.videoView.setUrl(urls[position])
            holder.binding.videoView.start()
        }
    }
}

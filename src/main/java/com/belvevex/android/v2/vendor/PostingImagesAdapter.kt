/*
 * Binds a list of image location strings into RecyclerView rows, each row showing one image and
 * reporting taps. The base adapter owns the list, and this class supplies the row layout, holder
 * creation and binding. On bind, the string is stored as the cell's tag and the holder loads the
 * image through the universal image loader. A click handler then passes the tagged string and the
 * bound position to a listener that is held only weakly.
 */
package com.belvevex.android.v2.vendor

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.adapters.BaseRecyclerViewAdapter
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class PostingImagesAdapter constructor(list: ArrayList<String>, listener: RVClickListener<String>) :
        BaseRecyclerViewAdapter<String, PostingImagesAdapter.ImageHolder>(list) {

    /**
     * A weak reference means the adapter does not keep the listener alive; once the listener is
     * collected, taps are silently dropped.
     */
    private val listenerRef = WeakReference(listener)

    override fun getItemCount(): Int = list.size

    override fun prepareViewHolder(view: View): ImageHolder = ImageHolder(view)

    override fun onBindViewHolder(holder: ImageHolder, pos: Int) {
        val s = list.get(holder.adapterPosition)
        holder.cell?.tag = s
        holder.bind(s)
        holder.cell?.setOnClickListener {
            if (it.tag is String) {
                listenerRef.get()?.onCellClick(it.tag as String, pos)
            }
        }
    }

    override fun resourcesId(): Int = R.layout.item_posting_image

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cell = itemView.findViewById<View?>(R.id.rootItem)
        fun bind(imageFileUrl: String) {
            // Remote URLs are loaded directly, anything else is treated as a local file path
            if (imageFileUrl.contains("http")) {
                ImageLoader.getInstance().displayImage(
                        imageFileUrl,
                        itemView.findViewById<ImageView>(R.id.imageView)
                )
            } else {
                ImageLoader.getInstance().displayImage(
                        Uri.fromFile(File(imageFileUrl)).toString(),
                        itemView.findViewById<ImageView>(R.id.imageView)
                )
            }
        }
    }
}

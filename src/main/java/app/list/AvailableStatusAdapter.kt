/*
 * Shows a grid of square thumbnails for FileModel items. Each one is loaded with Glide, and videos
 * and GIFs are marked with a play icon. The Context captured while holders are created is reused
 * during binding to size the images. A tap on a thumbnail goes to an AdapterItemClickListener
 * built from this adapter and the row position.
 */
package app.list

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.model.FileModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class AvailableStatusAdapter(var items: ArrayList<FileModel>, var listener: AvailableItemListener, type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, so onBindViewHolder can
     * read it with !!.
     */
    var context : Context? = null
    override fun getItemCount() = items.size

    interface AvailableItemListener {
        /**
         * The whole list is passed along with the tapped item, so the receiver can work with the
         * neighbouring files too.
         */
        fun onItemClick(v: View, item: FileModel, position: Int, items: ArrayList<FileModel>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_availble_status, parent, false)
        return SquareViewHolder(itemView as ViewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val squareHolder = holder as SquareViewHolder
        val item = items.get(position)

        var ctx = context
        try {
            // Glide decodes the thumbnail at width×width pixels, taken from the _80sdp dimension.
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            val width = ctx!!.resources.getDimension(R.dimen._80sdp).toInt()
            squareHolder.availableSquareImg.visibility = View.VISIBLE
            squareHolder.layoutSquare.visibility = View.VISIBLE
            // On API 30 (R) and above the image is loaded from item.uri; below that, from the file
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Glide.with(squareHolder.availableSquareImg.context).load(item.uri)
                    .override(width, width)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(squareHolder.availableSquareImg)
            } else {
                Glide.with(squareHolder.availableSquareImg.context).load(item.absolutePath).override(width, width)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(squareHolder.availableSquareImg)
            }
            // The suffix check is case-sensitive: "clip.MP4" gets no play icon.
            if (!item.name.endsWith(".mp4") && !item.name.endsWith(".gif")) {
                squareHolder.playImg.visibility = View.GONE
            } else {
                squareHolder.playImg.visibility = View.VISIBLE
            }
        }catch (e:Exception){

        }

        // Set outside the try block, so the thumbnail stays clickable even if the loading above
        // threw.
        squareHolder.availableSquareImg.setOnClickListener(AdapterItemClickListener(this, position))
    }

}

/*
 * Shows a grid of saved FileModel items as square Glide thumbnails. Videos and GIFs get a play
 * icon, and a selection mark follows each item's isChecked flag. A tap and a long press on a
 * thumbnail each go to a listener object built with this adapter and the row position.
 */
package app.list

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.model.FileModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class DownloadedStatusAdapter(var items: ArrayList<FileModel>, var listener: DownloadedItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Captured in onCreateViewHolder, which always runs before a bind, so the !! read in
     * onBindViewHolder finds it set.
     */
    var context : Context? = null
    override fun getItemCount() = items.size

    interface DownloadedItemListener {
        fun onItemClick(v: View, item: FileModel, position: Int)
        fun onItemLongClick(v: View, item: FileModel, position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_status, parent, false)
        return DownloadedViewHolder(itemView as ViewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val squareHolder = holder as DownloadedViewHolder
        val item = items.get(position)
        var ctx = context
        try {
            Log.i("selection_check", "onBind")
            // The thumbnail is decoded at a square size taken from the _80sdp dimension; for
            // example, a 200-pixel dimension gives a 200×200 request.
            val width = ctx!!.resources.getDimension(R.dimen._80sdp).toInt()
            // Names ending in ".mp4" or ".gif", in that exact case, show the play icon; all other
            // names hide it.
            if (!item.name.endsWith(".mp4") && !item.name.endsWith(".gif")) {
                squareHolder.playImg.visibility = View.GONE
            } else {
                squareHolder.playImg.visibility = View.VISIBLE
            }
            // Always loads from the file path, on every API level, and caches both the source and
            // the resized image on disk.
            Glide.with(squareHolder.downloadedImg.context).load(item.absolutePath).override(width, width)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(squareHolder.downloadedImg)
            // Both states are set explicitly because a reused holder may still show the mark from
            // a previously checked item.
            if(item.isChecked){
                squareHolder.selectImg.visibility = View.VISIBLE
            }else{
                squareHolder.selectImg.visibility = View.GONE
            }
        }catch (e:Exception){

        }

        // Both listeners are attached outside the try block, so taps and long presses still reach
        // them if binding above threw.
        squareHolder.downloadedImg.setOnClickListener(
            SquareClickListener(
                this,
                position
            )
        )

        squareHolder.downloadedImg.setOnLongClickListener(
            SquareLongClickListener(
                this,
                position
            )
        )

    }

}

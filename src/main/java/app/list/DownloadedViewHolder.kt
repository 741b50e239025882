/*
 * Holds the three image views of one grid cell, found once when the holder is built so binding
 * reuses them. An id missing from the inflated layout makes construction fail.
 */
package app.list

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

/**
 * One cell of the downloaded statuses grid (item_downloaded_status).
 */
class DownloadedViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    val downloadedImg: ImageView = itemView.findViewById(R.id.downloadedImg)
    val playImg: ImageView = itemView.findViewById(R.id.playImg)
    val selectImg: ImageView = itemView.findViewById(R.id.selectImg)
}

/*
 * Resolves the cell's container, preview image and play overlay once per holder, so bind calls use
 * fields instead of searching the view tree. A missing id fails at construction.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

/**
 * One cell of the available statuses grid (item_availble_status).
 */
class SquareViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    val layoutSquare: View = itemView.findViewById(R.id.layoutSquare)
    val availableSquareImg: ImageView = itemView.findViewById(R.id.availableSquareImg)
    val playImg: ImageView = itemView.findViewById(R.id.playImg)
}

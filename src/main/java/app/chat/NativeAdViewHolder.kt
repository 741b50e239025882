/*
 * The holder ChatUserAdapter creates for its ad row; its three views are found by id once at
 * construction and are handed to NativeAdListener.populateNativeAd each time the row is bound.
 */
package app.chat

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class NativeAdViewHolder(view: View, context: Context) :
    RecyclerView.ViewHolder(view) {

    val adMainLayout: RelativeLayout = itemView.findViewById(R.id.adMainRel)// ads view
    val templateView: TemplateView = itemView.findViewById(R.id.my_template)// loaded ads layout
    val adPlaceholderText: TextView = itemView.findViewById(R.id.adPlaceText)// ads loading text

}

/*
 * Feeds a RecyclerView with chat rows built from a list of users, with one native ad row at a
 * fixed position, and lets the list be narrowed by a name search. onCreateViewHolder picks a
 * holder from the type getItemViewType gives. onBindViewHolder either asks the ad listener to fill
 * the ad row or binds a user, colours it by its checked flag and forwards taps to
 * ItemActionListener. getFilter builds a new list from allUsers, and publishResults swaps it into
 * filteredUsers and redraws, so filteredUsers is the list that counts, binding and clicks all read
 * from.
 */
package app.chat

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.model.ChatAllUserModel
import app.service.notify.NativeAdListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import java.util.ArrayList
import java.util.Locale

class ChatUserAdapter(
    userList: ArrayList<ChatAllUserModel>,
    private val itemActionListener: ItemActionListener, private val context: Context,
    itemViewOnClick: NativeAdListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The full list that every search runs over; it is the same list object the adapter was given,
     * so changes the caller makes to it show up in the next search.
     */
    private val allUsers: ArrayList<ChatAllUserModel> = userList
    /**
     * The rows actually shown; it starts as the same list as allUsers and is replaced only by
     * publishResults.
     */
    var filteredUsers: List<ChatAllUserModel> = userList
    /**
     * View type for the ad row; chat rows use 0.
     */
    private val adViewType = 1
    /**
     * Set each time an ad row is bound, so it holds a value only after position 5 has been bound
     * once; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentHolder: NativeAdViewHolder
    /**
     * Taken from the parent in onCreateViewHolder; binding reads colours from the constructor
     * context instead.
     */
    private lateinit var parentContext: Context
    private val itemViewListener: NativeAdListener

    /**
     * Callbacks for taps on a chat row's image card; the position passed is an index into
     * filteredUsers, not allUsers.
     */
    interface ItemActionListener {
        fun onItemClick(clickedView: View, user: String, position: Int)
        fun onItemLongClick(view: View, position: Int)
    }

    init {
        itemViewListener = itemViewOnClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        parentContext = parent.context
        return if (viewType == adViewType) {// fill with ads view
            val adView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_native_ad, parent, false)
            NativeAdViewHolder(adView, context)
        } else if (viewType == 0) {// fill with chat history view
            val rowView = LayoutInflater.from(parent.context)
                .inflate(R.layout.tab1_chat_adapter, parent, false)
            UserChatViewHolder(rowView)
        } else {// fill with chat history view
            val rowView = LayoutInflater.from(parent.context)
                .inflate(R.layout.tab1_chat_adapter, parent, false)
            UserChatViewHolder(rowView)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == adViewType) {// onBind ads view
            val adHolder = holder as NativeAdViewHolder
            currentHolder = adHolder
            currentHolder.apply {
                try {
                    // The listener receives the ad holder's three views and fills them; any
                    // exception it throws is logged and the row stays as inflated.
                    itemViewListener.populateNativeAd(adMainLayout, templateView, adPlaceholderText)
                } catch (ex: Exception) {
                    Log.e("ex", "Exception_$ex")
                }
            }

        } else {// onBind view for chat history
            val holder = holder as UserChatViewHolder
            // bind sets the text, picture, unread badge and time; the colours below come after it
            // because a recycled holder keeps the colours of the row it showed before, so both
            // branches must set every view.
            holder.bind(filteredUsers[position])

            if (filteredUsers[position].isChecked) { // selected
                // Both API branches set the same colours; below API 23 the colours come from
                // Resources.getColor, since Context.getColor exists only from M on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.imageCard.setCardBackgroundColor(context.resources.getColor(R.color.msg_selection))
                    holder.timeText.setTextColor(context.resources.getColor(R.color.white))
                    holder.addressText.setTextColor(context.resources.getColor(R.color.white))
                    holder.usernameText.setTextColor(context.resources.getColor(R.color.white))

                    holder.unreadCountText.setTextColor(context.resources.getColor(R.color.mediumseagreen))
                    holder.unreadCountText.background =
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.rounded_txt_white,
                            null
                        )
                } else {
                    holder.imageCard.setCardBackgroundColor(context.getColor(R.color.msg_selection))
                    holder.timeText.setTextColor(context.getColor(R.color.white))
                    holder.addressText.setTextColor(context.getColor(R.color.white))
                    holder.usernameText.setTextColor(context.getColor(R.color.white))

                    holder.unreadCountText.setTextColor(context.getColor(R.color.mediumseagreen))
                    holder.unreadCountText.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_txt_white)
                }


            } else {// not selected
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.imageCard.setCardBackgroundColor(context.resources.getColor(R.color.white))
                    holder.timeText.setTextColor(context.resources.getColor(R.color.defaults))
                    holder.addressText.setTextColor(context.resources.getColor(R.color.defaults))
                    holder.usernameText.setTextColor(context.resources.getColor(R.color.black))

                    holder.unreadCountText.setTextColor(context.resources.getColor(R.color.white))
                    holder.unreadCountText.background =
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.rounded_txt,
                            null
                        )
                } else {
                    holder.imageCard.setCardBackgroundColor(context.getColor(R.color.white))
                    holder.timeText.setTextColor(context.getColor(R.color.defaults))
                    holder.addressText.setTextColor(context.getColor(R.color.defaults))
                    holder.usernameText.setTextColor(context.getColor(R.color.black))
                    holder.unreadCountText.setTextColor(context.getColor(R.color.white))
                    holder.unreadCountText.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_txt)
                }
            }

            // The lambda reads filteredUsers when the click happens, so it reports the name at
            // that index in whichever list is current then.
            holder.imageCard.setOnClickListener {
                itemActionListener.onItemClick(
                    it,
                    filteredUsers[position].name,
                    position
                )
            }

            holder.imageCard.setOnLongClickListener {

                itemActionListener.onItemLongClick(it, position)

                // Returning true marks the long press as handled, so a plain click is not
                // delivered as well.
                return@setOnLongClickListener true

            }
        }


    }


    /**
     * Counts only users; the ad does not add a row, so with six or more users index 5 shows the ad
     * in place of filteredUsers[5], and with five or fewer no ad appears.
     */
    override fun getItemCount(): Int {
        return filteredUsers.size
    }

    override fun getItemViewType(position: Int): Int {// viewType identifier
        return if (position == 5) {// the ad item sits at index 5
            adViewType
        } else { // viewtype for chat history view
            0
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread and only reads allUsers.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                Log.i("_lstMsgggg", " enter: ")
                // Off the main thread: the rows are built here and handed over in publishResults
                val filteredUsers: List<ChatAllUserModel>
                val charString = charSequence.toString()
                // An empty query returns allUsers itself rather than a copy, so clearing the
                // search brings back every user.
                filteredUsers = if (charString.isEmpty()) {
                    allUsers
                } else {
                    val filteredList = ArrayList<ChatAllUserModel>()
                    for (row in allUsers) {
                        try {
                            // Case-insensitive substring match on the name, lowercased in the root
                            // locale: the query "ann" keeps "Joanna" and "ANNE" but not "Dana". A
                            // row whose check throws is skipped silently.
                            if (row.name.lowercase(Locale.ROOT)
                                    .contains(charString.lowercase(Locale.ROOT))
                            ) {
                                Log.i("_lstMsgggg", " looping: ")
                                filteredList.add(row)
                            }
                        } catch (ex: Exception) {
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filteredUsers
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                try {
                    // Runs on the main thread; if the cast fails, the shown list and the view stay
                    // as they were.
                    filteredUsers = filterResults.values as List<ChatAllUserModel>
                    Log.i("_lstMsgggg", " UserList: ")
                    // Redraws every row, since the new list may differ at any position.
                    notifyDataSetChanged()
                } catch (ex: Exception) {

                }
            }
        }
    }

}

/*
 * Renders one chat message row in a RecyclerView and reports taps on it, by adapter position, to a
 * NativeAdListener. bindMessage fills in the text and time, attaches the two nested listener
 * classes, then picks one styling branch: selected, deleted, media-or-link, or plain. Holders are
 * reused for other rows, so every branch sets the background and colors again; otherwise styling
 * from an earlier row would stay on this one.
 */
package app.chat

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.model.ChatOneUserModel
import app.service.notify.NativeAdListener
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val messageText: TextView = view.findViewById(R.id.tv_all_msg)
    val dateTimeText: TextView = view.findViewById(R.id.tv_time_date)
    val chatLayout: LinearLayout = view.findViewById(R.id.layout_chat)

    fun bindMessage(
        user: ChatOneUserModel,
        position: Int,
        itemViewOnClick: NativeAdListener,
        context: Context
    ) {
        // Text and time are set before the try block, so they still show if styling throws; any
        // exception inside is only logged.
        messageText.text = user.message
        dateTimeText.text = user.time
        try {
            // Each listener keeps the position it was given at bind time. Both are replaced on
            // every bind, so a reused holder reports its current position.
            itemView.setOnLongClickListener(MessageLongClickListener(itemViewOnClick, position))
            itemView.setOnClickListener(MessageClickListener(itemViewOnClick, position))
            // Selection is checked first, so a selected deleted message gets the selected
            // background, not the deleted one.
            if (user.isChecked) {
                chatLayout.setBackgroundResource(R.drawable.chat_bg_selected)
                messageText.setTextColor(context.resources.getColor(R.color.white))
                dateTimeText.setTextColor(context.resources.getColor(R.color.white))
            } else if (user.message == "This message was deleted" || user.message.endsWith(": This message was deleted")) {
                // Matches either the exact deleted text or a prefixed form such as "Bob: This
                // message was deleted".
                chatLayout.setBackgroundResource(R.drawable.chat_bg_deleted)
                messageText.setTextColor(context.resources.getColor(R.color.white))
                dateTimeText.setTextColor(context.resources.getColor(R.color.white))
            } else {
                // Any of these media emojis, or any http/https link, sends the message into the
                // underline styling below. All other text falls through to the plain branch.
                if (user.message.contains("📷") || user.message.contains("🎥") || user.message.contains(
                        "🎤"
                    ) || user.message.contains("📄") || user.message.contains("🎵") || user.message.contains("https://") || user.message.contains(
                        "http://"
                    )
                ) {
                    val spannable = SpannableString(user.message)
                    if (user.message.contains(":") && !user.message.startsWith("https://") && !user.message.startsWith(
                            "http://"
                        )
                    ) {
                        // Splitting and then rejoining from index 1 with ":" rebuilds everything
                        // after the first colon. For example, "Bob: a:b" gives the list ["Bob", "
                        // a", "b"] and the message " a:b".
                        val list = user.message.split(":")
                        var message = ""
                        var flag = 0
                        for (i in list.indices) {
                            if (i > 0) {
                                if (flag == 0) {
                                    message = list[i]
                                    flag++
                                } else {
                                    message = "$message:${list[i]}"
                                }
                            }
                        }
                        // If the prefix itself holds a video, voice or audio emoji, the whole text
                        // is underlined from index 2. When the emoji comes first, it is one
                        // surrogate pair of two UTF-16 chars, so index 2 skips it.
                        if (list[0].contains("🎥") || list[0].contains("🎤") || list[0].contains(
                                "🎵"
                            )
                        ) {
                            spannable.setSpan(
                                UnderlineSpan(),
                                2,
                                user.message.length,
                                0
                            )                                            // 2 second parameter is where to start
                            messageText.text = spannable
                            messageText.setTextColor(context.resources.getColor(R.color.blue))
                        } else {
                            val html1 = "<font color=#545454>${TextUtils.htmlEncode(list[0])}</font>"
                            val html2 = "<font color=#3A7CDD><u>${TextUtils.htmlEncode(message)}</u></font>"
                            messageText.text = Html.fromHtml("$html1 : $html2")
                        }
                        chatLayout.setBackgroundResource(R.drawable.chat_bg)
                        dateTimeText.setTextColor(context.resources.getColor(R.color.chat_date_time))
                    } else {
                        // Reached when there is no colon, or when the text starts with a link. A
                        // leading link is underlined in full. An emoji message such as "📷 Photo"
                        // is underlined from index 2, past the two-char emoji.
                        if (user.message.startsWith("https://") || user.message.startsWith("http://")) {
                            spannable.setSpan(
                                UnderlineSpan(),
                                0,
                                user.message.length,
                                0
                            )                               // 0 second parameter is where to start
                        } else {
                            spannable.setSpan(
                                UnderlineSpan(),
                                2,
                                user.message.length,
                                0
                            )                               // 2 second parameter is where to start
                        }
                        messageText.text = spannable
                        chatLayout.setBackgroundResource(R.drawable.chat_bg)
                        messageText.setTextColor(context.resources.getColor(R.color.blue))
                        dateTimeText.setTextColor(context.resources.getColor(R.color.chat_date_time))
                    }
                } else {
                    // Plain text uses the normal message color, which also resets a color left
                    // over from a reused holder.
                    chatLayout.setBackgroundResource(R.drawable.chat_bg)
                    messageText.setTextColor(context.resources.getColor(R.color.chat_msg))
                    dateTimeText.setTextColor(context.resources.getColor(R.color.chat_date_time))
                }
            }
        } catch (e: Exception) {
            Log.i("Exception__", "exception", e)
        }
    }

    class MessageLongClickListener(
        private val itemViewOnClick: NativeAdListener, private val position: Int
    ) :
        View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            itemViewOnClick.onMessageLongClick(position)
            // Returning true consumes the long press, so the click listener does not also fire for
            // the same touch.
            return true
        }
    }

    class MessageClickListener(
        private val itemViewOnClick: NativeAdListener, private val position: Int
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Only the position is forwarded; the listener has to look the message up itself.
            itemViewOnClick.onMessageClick(position)
        }
    }

}

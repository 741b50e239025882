/*
 * Holds the views of one chat row and fills them from a ChatAllUserModel in bind; the adapter
 * calls bind first and then sets colours and click listeners on the same views.
 */
package app.chat

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.media.model.ChatAllUserModel
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val usernameText: TextView = itemView.findViewById(R.id.textViewUsername)
    val imageCard: CardView = itemView.findViewById(R.id.cv_img_list)
    val addressText: TextView = itemView.findViewById(R.id.textViewAddress)
    val timeText: TextView = itemView.findViewById(R.id.textViewTime)
    val unreadCountText: TextView = itemView.findViewById(R.id.tvNotReaded)
    val profileImage: CircleImageView = itemView.findViewById(R.id.profile_image)

    fun bind(user: ChatAllUserModel) {
        usernameText.text = user.name
        addressText.text = user.message
        try{
            if (user.dpPic==null){
                profileImage.setImageResource(R.drawable.default_dp)
            }else{
                profileImage.setImageBitmap(user.dpPic)
            }

        // Only the exact string "0" hides the badge; INVISIBLE keeps its space so the row layout
        // does not shift, and any other value, even an empty one, is shown as text.
        if (user.countMsg=="0"){
            unreadCountText.visibility= View.INVISIBLE
        }else{
            unreadCountText.visibility= View.VISIBLE
            unreadCountText.text = user.countMsg
        }

        val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()).toString()
        val dateTime = user.time

        // Expects time to start with a dd/MM/yyyy date, then one separator and an eight-character
        // clock: when the first ten characters equal today's date, only characters 11 to 18 are
        // shown, otherwise only the date. A shorter string throws, the catch logs it, and timeText
        // keeps its previous text.
        val date = dateTime.substring(0, 10)
        if (date == today) {
            val clock = dateTime.substring(11, 19)
            timeText.text = clock
        } else {
            timeText.text = date
        }
        }catch (ex: Exception){
            Log.d("__exception","Exception__"+ex)
        }

    }

}

/*
 * Builds and posts a high-priority notification with a custom layout that shows a bitmap, a title
 * and a description, and opens ChatOneUser when tapped, passing the title as the "name" extra and
 * a FROM_NOTIFICATION flag. On Android O and later it first registers a silent high-importance
 * channel under the same id the builder uses. Every call posts under id 1, so each new
 * notification replaces the one before it.
 */
package app.media.storage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser

fun showNotification(
   title:String?,
   description:String?,
   context: Context,
   bitmapDp: Bitmap) {
  val remoteViews =RemoteViews(context.packageName, R.layout.custom_notification_layout)

  remoteViews.setImageViewBitmap(R.id.image, bitmapDp)

// Assign the TextView IDs
  remoteViews.setTextViewText(R.id.title, title)
  remoteViews.setTextViewText(R.id.text, description)

  // This id must match the one given to NotificationCompat.Builder below, or on O and later the
  // notification has no registered channel.
  val id: String = "VERBOSE_NOTIFICATION"
  val name: CharSequence = "Verbose WorkManager Notifications"
  // The description parameter was already used for the text view above; from here the name refers
  // to this channel description.
  val description: String = "Shows notifications whenever work starts"
  val importance: Int = NotificationManager.IMPORTANCE_HIGH
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    val channel: NotificationChannel = NotificationChannel(id, name, importance)
    channel.description = description
    // A null sound makes the channel silent; re-creating an existing channel id does not change
    // the importance or sound it was first registered with.
    channel.setSound(null, null)

    val notificationManager=context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(channel)
  }

  val intent= Intent(context, ChatOneUser::class.java)
  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          or Intent.FLAG_ACTIVITY_CLEAR_TASK)

  intent.putExtra("name", title)
  intent.putExtra("FROM_NOTIFICATION",true)

  // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and replaces its
  // extras with the latest title.
  val pendingIntent: PendingIntent? = PendingIntent.getActivity(
    context,
    0,
    intent,
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
  )

  val notification: NotificationCompat.Builder =NotificationCompat.Builder(context, id)
  notification.setSmallIcon(R.drawable. app_logo)
  notification.setContent(remoteViews)
  notification.setCustomContentView(remoteViews)
  notification.setContentIntent(pendingIntent)
  notification.priority = NotificationCompat.PRIORITY_HIGH
  // An empty pattern sets no vibration.
  notification.setVibrate(LongArray(0))
  notification.setAutoCancel(true)
  val notificationManager =
    NotificationManagerCompat.from(context)
  notificationManager.notify(1, notification.build())
  return
}

/*
 * Runs a sticky foreground service that shows an ongoing "Hidden Chat Service" notification. On
 * Android O and later, onStartCommand creates a high-importance "CHANNEL_ID" channel with no
 * sound. It then builds the notification with the app icon, a colour and a tap action that opens
 * Splash, and promotes the service with startForeground. It also sets StatusSaver.enabled to
 * false. Any exception is only printed, and onBind returns null, so clients cannot bind to the
 * service.
 */
package app.service.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.media.storage.StatusSaver
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.Splash

class HiddenChatService : Service() {
    var manager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var popNotification: Notification? = null


    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = NotificationCompat.Builder(applicationContext, "CHANNEL_ID")
                manager =
                    applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Once a channel exists, later calls with the same id do not change its importance
                // or sound, so these settings take effect only when the channel is first created.
                val notificationChannel = NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_HIGH)

                notificationChannel.setSound(null, null)
                manager?.createNotificationChannel(notificationChannel)
                builder?.setOngoing(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder?.setSmallIcon(R.drawable.app_start_image_white)
                    builder?.setColor(ContextCompat.getColor(this, R.color.mediumseagreen))
                } else {
                    builder?.setSmallIcon(R.drawable.app_logo_noti)
                }
                builder?.setContentTitle("Hidden Chat Service")
                builder?.setAutoCancel(false)
                StatusSaver.enabled = false
                Log.d("adTest", "noti : ${StatusSaver.enabled}")

                // FLAG_IMMUTABLE gives the mutability flag that apps targeting Android 12 or later
                // must set, and FLAG_UPDATE_CURRENT reuses the intent for request code 0.
                builder?.setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, Splash::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                builder?.setOnlyAlertOnce(true)
                builder?.build()
                popNotification = builder?.build()
                // Id 3 names this notification, so calling again with the same id replaces it in
                // place rather than adding another one.
                startForeground(3, popNotification!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

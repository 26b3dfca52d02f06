/*
 * Builds one shared notification for the app, first creating its high-importance channel on
 * Android O and later. The helper is a lazy singleton: the first getInstance call builds the
 * channel and the notification, and later calls reuse them and ignore the context they pass.
 */
package app.host

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.AppUtils

class NotificationHelper private constructor(context: Context) {

    val notification: Notification = buildNotification(context)

    fun buildNotification(context: Context): Notification {
        // Channels exist only from API 26; the builder below uses the same channel id, so on those
        // versions the notification belongs to this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "ubm_channel_id",
                AppUtils.getAppName(),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "${AppUtils.getAppName()}为您保驾护航"
            manager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(context, "ubm_channel_id")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(AppUtils.getAppName())
            .setContentText("${AppUtils.getAppName()}为您保驾护航")
            .setOnlyAlertOnce(true)
            .setTicker(AppUtils.getAppName())
            .setWhen(System.currentTimeMillis())
        return builder.build()
    }

    companion object {
        @Volatile
        private var instance: NotificationHelper? = null

        fun getInstance(context: Context): NotificationHelper {
            // Double-checked locking: the volatile field lets the fast path skip the lock, and the
            // second check inside synchronized stops two threads from both building a helper.
            return instance ?: synchronized(this) {
                instance ?: NotificationHelper(context).also {
                    instance = it
                }
            }
        }
    }
}

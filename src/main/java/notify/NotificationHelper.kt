/*
 * Posts an ongoing, low-importance notification titled with the app's label and showing the app
 * icon, through one shared instance. show creates the channel before notifying, since from Android
 * 8 on a notification posted to a channel that does not exist is not shown. Posting again with the
 * same id replaces the earlier notification, and a null context does nothing.
 */
package notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import java.lang.ref.WeakReference

class NotificationHelper private constructor() {
    companion object {
        private val helper = NotificationHelper()

        fun holder(): WeakReference<NotificationHelper>? = WeakReference(helper)
    }

    /** Posts an ongoing notification with the app's name. */
    fun show(context: Context?, channelId: String, id: Int) {
        val manager = context?.getSystemService(NotificationManager::class.java) ?: return
        val name = context.applicationInfo.loadLabel(context.packageManager)
        manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(name)
            .setOngoing(true)
            .build()
        manager.notify(id, notification)
    }
}

/*
 * Turns incoming push messages into notifications and passes refreshed push tokens to
 * ApiManager.registerPushToken. For each message, onMessageReceived takes the title and body from
 * the notification part or else the data map. It puts them, with the data "link", into the extras
 * of a MainActivity intent, creates the channel on Android O and later, wraps the intent in a
 * pending intent and posts the notification. Notification ids come from a counter shared by every
 * instance in the process.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.iap.ApiManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.almerix.toptoonglobal.global_toptoonplus_app.MainActivity
import com.almerix.toptoonglobal.iap.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CustomFirebaseService : FirebaseMessagingService() {

    /**
     * Fetched on the first message this instance handles and reused after that; the later !! uses
     * rely on that fetch.
     */
    private var notificationManager: NotificationManager? = null

    private val tokenStore = ApiManager()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.i(
            "CustomFirebaseService ",
            "Message :: " + remoteMessage.from
        )

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.v("CustomFirebaseService", "Message Data " + remoteMessage.data)
        }

        // A data-only message has no notification part; its data's title and body are shown.
        Log.v(
            "CustomFirebaseService",
            "Message notification title " + remoteMessage.notification?.title
        )

        Log.v(
            "CustomFirebaseService",
            "Message notification body " + remoteMessage.notification?.body
        )

        val messageData = remoteMessage.data

        Log.v("CustomFirebaseService", "Message Notification Body " + messageData["body"])
        Log.v("CustomFirebaseService", "Message Data Title " + messageData["title"])
        Log.v("CustomFirebaseService", "Message Data link " + messageData["link"])


        // The notification part wins, then the data map, then an empty string: a data-only message
        // with {"title": "Sale"} gives "Sale", and one with neither gives "", so the builder never
        // gets null.
        val title = remoteMessage.notification?.title ?: messageData["title"] ?: ""
        val body = remoteMessage.notification?.body ?: messageData["body"] ?: ""
        // A missing "link" becomes an empty string.
        val url = messageData["link"] ?: ""

        if (notificationManager == null) {
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }

        // This is the intent wrapped in the pending intent below, so its title, body and link
        // extras are what MainActivity receives on tap; CLEAR_TASK with NEW_TASK makes
        // MainActivity the root of a fresh task.
        val i = Intent(applicationContext, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        i.putExtra("title", title)
        i.putExtra("body", body)
        i.putExtra("link", url)
        // Used only as the pending intent's request code, taken from the low 32 bits of the
        // current millisecond, so messages arriving at different moments get separate pending
        // intents with their own extras.
        val notificationId = System.currentTimeMillis().toInt()
        val channelId = getString(R.string.default_notification_channel_id)


        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no second one, so this can run on
            // every message; high importance lets the notification pop up on screen.
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager!!.createNotificationChannel(channel)
        }


        val resultIntent = Intent(applicationContext, MainActivity::class.java)
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultIntent.putExtra("notification_url", if (url.isNotEmpty()) url else "")
        val resultPendingIntent: PendingIntent

        // From Android S on, a pending intent must state its mutability; below S,
        // FLAG_CANCEL_CURRENT first cancels any matching pending intent with the same request
        // code.
        resultPendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            i,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val builder = NotificationCompat.Builder(this, channelId)
        builder.setAutoCancel(true)
        builder.setContentTitle(title)
        builder.setContentText(body)
        // PRIORITY_MAX only matters below Android O; from O on the channel's importance decides.
        // BigTextStyle lets a long body expand past one line.
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        val s = NotificationCompat.BigTextStyle()
        s.bigText(body)
        builder.setStyle(s)
        builder.setContentIntent(resultPendingIntent)

        builder.setSmallIcon(R.drawable.ic_push_noti_black)

        // The counter lives as long as the process, so a recreated service does not restart the
        // ids and replace earlier notifications.
        notificationManager!!.notify(++notificationCounter, builder.build())

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.v("CustomFirebaseService", "Notification " + remoteMessage.notification)
            Log.v(
                "CustomFirebaseService",
                "Notification Title " + remoteMessage.notification!!.title
            )
            Log.v("CustomFirebaseService", "Notification Body " + remoteMessage.notification!!.body)
        }

    }

    /**
     * The token goes to registerPushToken twice: from a GlobalScope coroutine not tied to this
     * service's lifetime, and directly on the calling thread, with no order between them.
     */
    override fun onNewToken(refreshedToken: String) {

        GlobalScope.launch {
            registerTokenRemotely(refreshedToken)
        }

        tokenStore.registerPushToken(refreshedToken)
        Log.i("CustomFirebaseService ", "Refreshed token received")
    }

    private fun registerTokenRemotely(token: String) = tokenStore.registerPushToken(token)

    companion object {
        // Starts at 0, so the first notification gets id 1; as an Int it wraps to negative after
        // Int.MAX_VALUE.
        private var notificationCounter = 0
    }
}

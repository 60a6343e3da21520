/*
 * Checks CustomFirebaseService under Robolectric: each incoming message must post a notification
 * that opens MainActivity with the message's title, body and link as extras, and a new push token
 * must be sent to a local ApiServer. Notifications are read back through the shadow
 * NotificationManager, which keeps each one posted.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.almerix.toptoonglobal.global_toptoonplus_app.MainActivity
import com.almerix.toptoonglobal.iap.R
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class CustomFirebaseServiceTest {
    private val service = Robolectric.buildService(CustomFirebaseService::class.java).create().get()

    @Test
    fun messagesBecomeNotificationsThatOpenTheApp() {
        val message = RemoteMessage("sender", mapOf("link" to "https://app.example/comic/1"), RemoteMessage.Notification("Hello", "World"))
        service.onMessageReceived(message)
        service.onMessageReceived(message)

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        // The same message is handled twice and two notifications are expected, so the second must
        // not replace the first.
        assertEquals(2, posted.size)
        val notification = posted[0]
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The big text style shows up as the template name the platform builder stores in the
        // extras.
        assertEquals(Notification.BigTextStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(R.drawable.ic_push_noti_black, notification.smallIcon.resId)
        // Auto-cancel shows as a flag bit on the built notification.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)

        // The shadow PendingIntent gives back the intent it wraps, so its target and extras can be
        // checked.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("Hello", opens.getStringExtra("title"))
        assertEquals("World", opens.getStringExtra("body"))
        assertEquals("https://app.example/comic/1", opens.getStringExtra("link"))
    }

    @Test
    fun dataOnlyMessageShowsItsDataTitleAndBody() {
        // With no notification part, the title and body are expected to come from the data map,
        // and the link is still passed to the intent.
        service.onMessageReceived(RemoteMessage("sender", mapOf("title" to "Hi", "body" to "New episode", "link" to "x"), null))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("x", shadowOf(notification.contentIntent).savedIntent.getStringExtra("link"))
    }

    @Test
    fun newTokenIsRegisteredWithTheServer() {
        val server = ApiServer("173.0")
        server.start(0)
        System.setProperty("api.baseUrl", server.baseUrl())
        try {
            service.onNewToken("tok-1")
            awaitMain { server.recorded("app/setPushToken").isNotEmpty() }
            val body = JSONObject(server.recorded("app/setPushToken").first())
            // Besides the token, the body must carry app group 2 and the app's id and version.
            assertEquals("tok-1", body.getString("tokenId"))
            assertEquals(2, body.getInt("appGroup"))
            assertEquals("com.example.reader.iap", body.getString("appId"))
            assertEquals("1.0.4", body.getString("appVersion"))
            // Topics are compared as JSON text, so their order must be ALL, then ANDROID_STORE.
            assertEquals(JSONArray(listOf("ALL", "ANDROID_STORE")).toString(), body.getJSONArray("pushTopics").toString())
        } finally {
            // This test starts its own server outside any teardown, so it is stopped here even
            // when an assert fails.
            server.stop()
        }
    }
}

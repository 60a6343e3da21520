/*
 * Starts MainActivity from a view intent and checks that the vid query value of a deep link
 * reaches the view model's visitorIdLiveData, and that a link without a query leaves it empty.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(uri: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()

    @Test
    fun deepLinkPublishesTheVisitorId() {
        val activity = start("app://open?vid=abc&x=1")
        assertTrue(RuntimeEnvironment.getApplication() is DayComicsApp)
        // Waits on the main looper because the link is not assumed to be handled by the time setup
        // returns.
        awaitMain { activity.viewModel.visitorIdLiveData.value == "abc" }
        assertEquals("abc", activity.viewModel.visitorIdLiveData.value)
    }

    @Test
    fun linkWithoutQueryLeavesTheVisitorIdEmpty() {
        val activity = start("app://open")
        // Runs pending main-thread work first, so the empty value is checked after any handling of
        // the link.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", activity.viewModel.visitorIdLiveData.value)
    }
}

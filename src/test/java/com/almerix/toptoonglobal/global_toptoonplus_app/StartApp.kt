package com.almerix.toptoonglobal.global_toptoonplus_app

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import testsupport.awaitMain

/**
 * The start (README): runs the app in its host, Robolectric, against the stand-in API server and
 * prints the screen state. Not a test: `mvn -B test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = ApiServer("173.0")
        server.start(0)
        System.setProperty("api.baseUrl", server.baseUrl())
        println("API server: ${server.baseUrl()}")
        val link = Uri.parse("app://open?vid=visitor-1")
        val vm = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get().viewModel
        awaitMain { vm.visitorIdLiveData.value != "" }
        println("visitorId=${vm.visitorIdLiveData.value} baseUrl=${vm.baseUrlLiveData.value} " +
            "isLoggedIn=${vm.isLoggedInLiveData.value} isPremium=${vm.isPremiumLiveData.value} " +
            "isLoading=${vm.isLoadingLiveData.value} tabPosition=${vm.tabPositionLiveData.value} " +
            "isDarkMode=${vm.isDarkModeLiveData.value} userName=${vm.userNameLiveData.value}")
        server.stop()
    }
}

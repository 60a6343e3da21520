/*
 * Drives the Google sign-in through MainActivity under Robolectric against a local ApiServer and
 * checks the login URL the view model publishes in baseUrlLiveData. A sign-in starts through
 * SignInSuccessListener, the activity's launcher records the started intent, and a faked result
 * carrying a GoogleSignInAccount goes back through onActivityResult to saveLoginStatus, which
 * sends the account to the server. appInfo is built on each read, so the expected suffix uses the
 * push token as it is at that moment.
 */
package app.ui.mainscreen

import android.app.Activity
import android.content.Intent
import com.almerix.toptoonglobal.global_toptoonplus_app.MainActivity
import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import testsupport.awaitLog
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {
    private val server = ApiServer("173.0")
    private lateinit var activity: MainActivity
    private lateinit var vm: MainViewModel
    private val appInfo get() = "fcmToken=${FirebaseMessaging.getInstance().token}&version=172&packageName=com.example.reader.iap"

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty("api.baseUrl", server.baseUrl())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        vm = activity.viewModel
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Waits for a login URL; baseUrl starts from another value, as
     * unreachableServerLeavesTheBaseUrl shows.
     */
    private fun awaitLoginUrl() = awaitMain { vm.baseUrlLiveData.value!!.startsWith("https://app.reader.example/login?") }

    @Test
    fun signInThroughTheLauncherOpensTheLoginUrl() {
        // With flag 0 the listener is expected to launch the Google sign-in intent; the shadow
        // records the start instead of running it.
        SignInSuccessListener(vm, 0).onSuccess(null)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.action)

        val account = GoogleSignInAccount("g-1", "ann@example.com", "Ann", null)
        // Returning the result for the recorded intent gives it that start's request code, so
        // RC_SIGN_IN matches in onActivityResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignInAccount.EXTRA_ACCOUNT, account))
        awaitLoginUrl()

        assertTrue(server.recorded("auth/androidSnsToken").single().contains("\"uid\":\"g-1\""))
        val url = vm.baseUrlLiveData.value!!
        // The URL must end with appInfo, escaped so its dots and token match literally.
        val expected = "https://app.reader.example/login\\?accessToken=[0-9a-f]{32}&loginId=ann@example.com" +
            "&provider=google&userId=1&mature=0&auth=1&" + Regex.escape(appInfo)
        assertTrue(url, url.matches(Regex(expected)))
    }

    @Test
    fun signInActionFollowsTheImplementation() {
        // The intent action follows the client's implementation number: 3 and 1 give different
        // actions, and 0 is expected to throw a NullPointerException.
        val client = vm.googleSignClient!!
        client.implementation = 3
        SignInSuccessListener(vm, 0).onSuccess(null)
        assertEquals("com.google.android.gms.auth.APPAUTH_SIGN_IN", shadowOf(activity).nextStartedActivityForResult.intent.action)
        client.implementation = 1
        SignInSuccessListener(vm, 0).onSuccess(null)
        assertEquals("com.google.android.gms.auth.NO_IMPL", shadowOf(activity).nextStartedActivityForResult.intent.action)
        client.implementation = 0
        assertThrows(NullPointerException::class.java) { SignInSuccessListener(vm, 0).onSuccess(null) }
    }

    @Test
    fun answerWithoutDataGivesOnlyTheAppInformation() {
        // No account id: the server refuses the credential and its answer has no data.
        vm.saveLoginStatus(GoogleSignInAccount(null, "ann@example.com", "Ann", null))
        awaitLoginUrl()
        // With no data in the answer, only appInfo follows the question mark.
        assertEquals("https://app.reader.example/login?$appInfo", vm.baseUrlLiveData.value)
    }

    @Test
    fun unreachableServerLeavesTheBaseUrl() {
        server.stop()
        vm.saveLoginStatus(GoogleSignInAccount("g-1", "ann@example.com", "Ann", null))
        // With the server down, an error is logged and baseUrl keeps its starting value.
        assertTrue(awaitLog("APIManager", "error"))
        assertEquals("https://app.example", vm.baseUrlLiveData.value)
        server.start(0)
    }

    @Test
    fun otherSuccessMarksTheUserLoggedIn() {
        // With flag 1 the listener marks the user logged in.
        SignInSuccessListener(vm, 1).onSuccess(null)
        assertEquals(true, vm.isLoggedInLiveData.value)
    }

    @Test
    fun urlListenersPublishTheUrl() {
        // Each URL listener writes its own pair: WebUrlListener sets isPremium and userName,
        // RedirectUrlListener sets userName, and LoadingUrlListener sets isDarkMode and userEmail
        // while userName keeps the redirect URL.
        WebUrlListener(vm).onUrl("https://web")
        assertEquals(true, vm.isPremiumLiveData.value)
        assertEquals("https://web", vm.userNameLiveData.value)
        RedirectUrlListener(vm).onUrl("https://redirect")
        assertEquals("https://redirect", vm.userNameLiveData.value)

        LoadingUrlListener(vm).onUrl("https://loading")
        assertEquals(true, vm.isDarkModeLiveData.value)
        assertEquals("https://loading", vm.userEmailLiveData.value)
        assertEquals("https://redirect", vm.userNameLiveData.value)
    }
}

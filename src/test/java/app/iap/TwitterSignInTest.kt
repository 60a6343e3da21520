/*
 * Runs the Twitter sign-in of ApiManager against two local servers, an OAuthServer for the token
 * steps and an ApiServer for the app login, and reads each outcome from the LiveData the listeners
 * write. Each test starts both servers, points twitter.baseUrl and api.baseUrl at them, and resets
 * the OAuthConfig builder, whose token, secret and verifier carry state from one step to the next.
 * requestToken fills in the token and secret; a test then approves that token at the OAuth server
 * and puts the returned verifier on the builder before requestTwitterAccess.
 */
package app.iap

import app.ui.mainscreen.LoadingUrlListener
import app.ui.mainscreen.RedirectUrlListener
import app.ui.mainscreen.TwitterTokenListener
import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import server.OAuthServer
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class TwitterSignInTest {
    private val api = ApiServer("173.0")
    private val oauth = OAuthServer("consumer-key", "consumer-secret")
    private val builder = OAuthConfig.builder
    private lateinit var vm: MainViewModel

    @Before
    fun setUp() {
        api.start(0)
        oauth.start(0)
        System.setProperty("api.baseUrl", api.baseUrl())
        System.setProperty("twitter.baseUrl", oauth.baseUrl())
        // Reset before each test so no token, secret or verifier left by an earlier test reaches
        // the next.
        builder.oauthConsumerKey = "consumer-key"
        builder.oauthConsumerSecret = "consumer-secret"
        builder.accessToken = null
        builder.accessTokenSecret = null
        builder.accessVerifier = null
        vm = MainViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        api.stop()
        oauth.stop()
    }

    private fun requestToken() {
        ApiManager().requestTwitterToken(TwitterTokenListener(vm))
        // TwitterTokenListener writes the authorize URL to userNameLiveData, so any non-empty name
        // means the request has answered; tests that request twice reset the name to "" in
        // between.
        awaitMain { vm.userNameLiveData.value != "" }
    }

    @Test
    fun requestTokenOpensTheAuthorizePage() {
        requestToken()
        // The authorize URL carries the token the builder now holds; the listener also sets
        // isPremium, and a secret is expected to be stored alongside the token.
        assertEquals("https://api.twitter.com/oauth/authorize?oauth_token=${builder.accessToken}", vm.userNameLiveData.value)
        assertEquals(true, vm.isPremiumLiveData.value)
        assertTrue(builder.accessTokenSecret!!.isNotEmpty())
        oauth.approve(builder.accessToken) // the server's own token
    }

    @Test
    fun approvedAccessLogsInWithTheTwitterUser() {
        requestToken()
        builder.accessVerifier = oauth.approve(builder.accessToken)
        ApiManager().requestTwitterAccess("pre-auth", "1", RedirectUrlListener(vm))
        awaitMain { vm.userNameLiveData.value!!.startsWith("https://app.reader.example/") }

        // The login sent to the API server must carry the Twitter user id as uid and the screen
        // name, in email, as "reader" plus that id; the final URL repeats that screen name as
        // loginId, with a 32-digit hex accessToken.
        val sent = JSONObject(api.recorded("auth/iosSnsToken").single())
        val credential = sent.getJSONObject("credential")
        val userId = credential.getString("uid")
        val screenName = credential.getString("email")
        assertEquals("reader$userId", screenName)
        assertEquals("twitter.com", credential.getString("providerId"))
        assertEquals("pre-auth", sent.getString("token"))
        val expected = "https://app\\.reader\\.example/login\\?packageName=com\\.example\\.reader\\.iap&version=172" +
            "&accessToken=[0-9a-f]{32}&loginId=$screenName&provider=twitter&userId=1&mature=1&auth=1"
        assertTrue(vm.userNameLiveData.value!!, vm.userNameLiveData.value!!.matches(Regex(expected)))
    }

    @Test
    fun refusedOrUnreachableTokenRequestReachesTheListenerWithNoToken() {
        // A wrong consumer secret makes the OAuth server refuse; the listener is still called,
        // with the literal null in the URL, and no token is stored.
        builder.oauthConsumerSecret = "wrong"
        requestToken()
        assertEquals("https://api.twitter.com/oauth/authorize?oauth_token=null", vm.userNameLiveData.value)
        assertEquals(null, builder.accessToken)

        // Clears the name so requestToken's wait sees the next answer rather than this one.
        vm.setUserName("")
        oauth.stop()
        requestToken()
        assertEquals("https://api.twitter.com/oauth/authorize?oauth_token=null", vm.userNameLiveData.value)
    }

    private fun requestAccessAwaitingTheListener() {
        // Cleared first so the wait below can only end once LoadingUrlListener has run again.
        vm.setDarkMode(false)
        ApiManager().requestTwitterAccess("pre-auth", "1", LoadingUrlListener(vm))
        awaitMain { vm.isDarkModeLiveData.value == true }
        assertEquals(true, vm.isDarkModeLiveData.value)
        // An empty URL is what a failed access step is expected to deliver.
        assertEquals("", vm.userEmailLiveData.value)
    }

    @Test
    fun refusedOrUnreachableUserInfoReachesTheListenerWithAnEmptyUrl() {
        requestToken()
        // A verifier the OAuth server never issued makes the access step fail; stopping the server
        // then covers the unreachable case, and in neither case may a login reach the API server.
        builder.accessVerifier = "not-the-approved-one"
        requestAccessAwaitingTheListener()
        oauth.stop()
        requestAccessAwaitingTheListener()
        assertTrue(api.recorded("auth/iosSnsToken").isEmpty())
    }

    @Test
    fun failedOrUnreachableLoginReachesTheListenerWithAnEmptyUrl() {
        requestToken()
        builder.accessVerifier = oauth.approve(builder.accessToken)
        System.setProperty("api.baseUrl", oauth.baseUrl()) // has no such endpoint: 404 with no JSON body
        requestAccessAwaitingTheListener()

        // Starts over with a fresh token and approval, then stops the API server so the login step
        // cannot reach it.
        vm.setUserName("")
        requestToken()
        builder.accessVerifier = oauth.approve(builder.accessToken)
        api.stop()
        System.setProperty("api.baseUrl", api.baseUrl())
        requestAccessAwaitingTheListener()
    }
}

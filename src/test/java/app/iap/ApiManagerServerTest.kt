/*
 * Runs ApiManager under Robolectric against a local ApiServer and checks what reaches the server
 * and the callbacks. Each test starts a server and points the api.baseUrl property at it before
 * calling the manager, since ApiClient reads its server address from that property; tearDown stops
 * whichever server is still set. Callbacks are posted to the main looper, so results are awaited
 * with awaitMain or awaitLog.
 */
package app.iap

import app.ui.mainscreen.StatusCodeListener
import com.almerix.toptoonglobal.global_toptoonplus_app.ui.main.MainViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import testsupport.awaitLog
import testsupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class ApiManagerServerTest {
    private var server: ApiServer? = null
    private val manager = ApiManager()

    private fun startServer(version: String = "173.0"): ApiServer {
        val started = ApiServer(version)
        started.start(0)
        System.setProperty("api.baseUrl", started.baseUrl())
        server = started
        return started
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Uses a fresh view model per check and waits for the version log line, so the asserts run
     * after the manager has answered.
     */
    private fun checkVersion(version: String): MainViewModel {
        startServer(version)
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        manager.checkVersion(StatusCodeListener(vm))
        assertTrue(awaitLog("APIManager", "versionCheck version : "))
        return vm
    }

    @Test
    fun newerServerVersionStartsLoadingOnItsTab() {
        // With server version 173.0 the view model is expected to start loading and move to tab
        // 173.
        val vm = checkVersion("173.0")
        assertEquals(true, vm.isLoadingLiveData.value)
        assertEquals(173, vm.tabPositionLiveData.value)
    }

    @Test
    fun currentServerVersionChangesNothing() {
        // With 172.0 both values keep their starting state, false and 0.
        val vm = checkVersion("172.0")
        assertEquals(false, vm.isLoadingLiveData.value)
        assertEquals(0, vm.tabPositionLiveData.value)
    }

    @Test
    fun usageCountsReachTheServer() {
        val server = startServer()
        manager.setDauCount()
        manager.setDownloadCount()
        awaitMain { server.recorded("app/setDauCount").isNotEmpty() && server.recorded("app/setDownloadCount").isNotEmpty() }
        // single() also fails if the endpoint was hit more than once; both counts must carry
        // appGroup 2.
        assertEquals(2, JSONObject(server.recorded("app/setDauCount").single()).getInt("appGroup"))
        assertEquals(2, JSONObject(server.recorded("app/setDownloadCount").single()).getInt("appGroup"))
    }

    private fun prepare(): Pair<String, Boolean> {
        var result: Pair<String, Boolean>? = null
        manager.preparePayment(PurchaseInfo(7, 42, "home", "list")) { orderId, success -> result = orderId to success }
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun preparedPaymentGetsTheServersOrderId() {
        val server = startServer()
        val (orderId, success) = prepare()
        assertTrue(success)
        // The order id is expected to begin with the two numbers given to PurchaseInfo, 7 and 42.
        assertTrue(orderId, orderId.startsWith("ORD-7-42-"))
        assertEquals("android", JSONObject(server.recorded("payment/prepare").single()).getString("pg"))

        server.stop()
        // Cleared so tearDown does not stop this server a second time.
        this.server = null
        // With no server the request must still reach the listener, as an empty order id with
        // false.
        assertEquals("" to false, prepare())
    }

    @Test
    fun purchaseIsConfirmedOnlyOnceTheOrderIsPaid() {
        val server = startServer()
        val orderId = prepare().first
        val body = PurchaseBodyParams(orderId, 42, 7,
            PurchaseConfirm(orderId, "com.example.reader.iap", "42", 1L, 0, "purchase-token", 1, false))
        fun confirm(): Boolean {
            var result: Boolean? = null
            manager.confirmPurchase(body) { success -> result = success }
            awaitMain { result != null }
            return result!!
        }
        // The same body is confirmed twice, false before markPaid and true after, so the answer
        // follows the server's paid state of the order.
        assertEquals(false, confirm())
        server.markPaid(orderId)
        assertEquals(true, confirm())
    }
}

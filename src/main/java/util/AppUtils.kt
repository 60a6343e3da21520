package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder

object AppUtils {

    /** URL-encodes a query value as UTF-8. */
    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Runs a suspend block to its result on the calling thread. */
    @JvmStatic
    fun <T> runSync(task: suspend CoroutineScope.() -> T): T = runBlocking(block = task)
}

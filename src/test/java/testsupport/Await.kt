package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Runs the main looper until the condition holds or a few seconds pass. */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
}

/** Runs the main looper until a log line of the tag holds the text, and says whether one did. */
fun awaitLog(tag: String, text: String): Boolean {
    val seen = { ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) } }
    awaitMain(seen)
    return seen()
}

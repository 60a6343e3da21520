package app.data

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine context that work on the app's store runs in: off the main thread.
 */
fun queryContext(database: SharedPreferences): CoroutineContext = Dispatchers.IO

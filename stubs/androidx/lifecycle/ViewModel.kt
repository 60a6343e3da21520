// Stand-in for androidx.lifecycle's ViewModel, AndroidViewModel and viewModelScope (AARs Maven
// can't put on a class path): a view model owns one scope on the main thread.
package androidx.lifecycle

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class ViewModel {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}

open class AndroidViewModel(application: Application) : ViewModel()

val ViewModel.viewModelScope: CoroutineScope
    get() = scope

package core.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the background: observes the process lifecycle (added to
 * ProcessLifecycleOwner's lifecycle by whoever creates it), stopped means in the background.
 */
class AppLifecycleState : DefaultLifecycleObserver {
    private val inBackground = MutableStateFlow(false)
    val isInBackground: StateFlow<Boolean> = inBackground

    override fun onStart(owner: LifecycleOwner) {
        inBackground.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground.value = true
    }
}

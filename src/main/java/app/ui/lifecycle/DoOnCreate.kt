/*
 * Runs a callback whenever the receiver lifecycle emits ON_CREATE while this composable is in
 * composition, adding an observer when the effect starts and removing it on disposal.
 */
package app.ui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun Lifecycle.DoOnCreate(onStart: () -> Unit) {
    val lifecycle = this
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) onStart.invoke()
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

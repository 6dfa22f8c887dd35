/*
 * Connects the store's effect flow to a ProfileEventHandler, so each emitted message becomes a
 * snackbar or toast for as long as the given coroutine scope stays active.
 */
package doctor.profile.ui

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.clinic.mapper.ProfileEventSink
import app.store.BaseStore2
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import android.content.Context

class ProfileEventScope(
    private val store: BaseStore2<*, *, ProfileEventSink.Message>,
    private val router: ReferralsDetailsRouter,
    private val hostState: SnackbarHostState,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    fun collectIn(scope: CoroutineScope) {
        val handler = ProfileEventHandler(router, store, hostState, snackbarHostState, context)
        // launchIn starts collection without suspending and ends it only when scope is cancelled.
        // Each call starts another collector.
        store.effects.onEach { handler.handle(it) }.launchIn(scope)
    }
}

/*
 * Turns one-off messages from the store into user feedback, either a long snackbar on the injected
 * snackbar host or a platform toast.
 */
package doctor.profile.ui

import android.content.Context
import app.clinic.mapper.ProfileEventSink
import app.ui.util2.showToast
import app.store.BaseStore2
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class ProfileEventHandler(
    private val router: ReferralsDetailsRouter,
    private val store: BaseStore2<*, *, ProfileEventSink.Message>,
    private val hostState: SnackbarHostState,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    suspend fun handle(item: ProfileEventSink.Message) {
        // While router.loading is true, the message is dropped rather than deferred, so it is not
        // shown once loading ends.
        if (router.loading.value) return

        when (item) {
            is ProfileEventSink.Message.Snackbar -> {
                snackbarHostState.showSnackbar(
                    message = item.message,
                    duration = SnackbarDuration.Long
                )
            }
            is ProfileEventSink.Message.Toast -> {
                context.showToast(item.message)
            }
        }
    }
}

/*
 * Handles one-off view model effects. A general error is shown as a snackbar, and nothing is shown
 * while the navigator has effects paused.
 */
package cylania

import androidx.compose.material3.SnackbarHostState
import galnorex.CylaNiaViewModel
import app.navigation.ui.ReferralsDetailsRouterHolder as ArchivedFeedNavigator

internal class CylaNiaNavigationEffect(
    private val navigator: ArchivedFeedNavigator,
    private val viewModel: CylaNiaViewModel,
    private val stateHolder: SnackbarHostState,
) {
    suspend operator fun invoke(currentEffect: CylaNiaViewModel.CylaNiaEffect) {
        // A paused effect is dropped, not kept for later.
        if (navigator.effectsPaused.value) {
            return
        }
        when (currentEffect) {
            is CylaNiaViewModel.CylaNiaEffect.ShowGeneralError -> {
                val message = currentEffect.message
                // showSnackbar suspends until the snackbar is dismissed, so a sequential collector
                // waits here before handling the next effect.
                stateHolder.showSnackbar(message)
            }
        }
    }
}

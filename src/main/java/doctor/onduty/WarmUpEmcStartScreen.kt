/*
 * Resolves DashboardViewModel through Koin for composables, so all callers within one activity
 * share the same instance.
 */
package doctor.onduty

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.home.state.DashboardViewModel
import navigation.badge.ViewModelFactory
import org.koin.androidx.compose.koinViewModel

class WarmUpEmcStartScreen : ViewModelFactory<DashboardViewModel> {
    @Composable
    override fun create(): DashboardViewModel {
        // Fails with ClassCastException when the composition context is not itself a
        // ComponentActivity.
        val activity = LocalContext.current as ComponentActivity
        // Resolved from the hosting activity's ViewModelStore
        return koinViewModel(viewModelStoreOwner = activity)
    }
}

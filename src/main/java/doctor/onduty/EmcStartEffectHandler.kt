/*
 * Consumes dashboard view-model effects and carries each one out on Android and Compose UI
 * objects: snackbars, the call-phone permission request, a VPN popup flag, pull-to-refresh, URL
 * opening, a QR code dialog and list scrolling. The invoke operator suspends, so it must run in a
 * coroutine, and snackbar display and scroll animation hold it until they finish. Every effect is
 * dropped while the referrals router's state value is true.
 */
package doctor.onduty

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import app.home.state.DashboardViewModel
import app.ui.dialogs2.QrCodeDialog
import androidx.compose.foundation.lazy.LazyListState
import app.ui.util2.UriIntents
import resources.R
import app.store.BaseStore2
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState

class EmcStartEffectHandler(
    private val referralsRouter: ReferralsDetailsRouter,
    private val store: BaseStore2<*, *, DashboardViewModel.Effect>,
    private val hostState: SnackbarHostState,
    private val snackbarHostState: SnackbarHostState,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val vpnPopupVisible: MutableState<Boolean>,
    private val pullToRefreshState: PullToRefreshState,
    private val activity: FragmentActivity,
    private val scrollState: LazyListState
){
    suspend operator fun invoke(effect: DashboardViewModel.Effect) {
        // Effects are skipped while this flag is set
        if(referralsRouter.state().value) return
        // Effects without a branch here fall to the else branch and are ignored.
        when (effect) {
            is DashboardViewModel.Effect.ShowGeneralErrorEffect -> snackbarHostState.showSnackbar(effect.cause)
            is DashboardViewModel.Effect.StartEmergencyCallEffect -> permissionLauncher.launch(Manifest.permission.CALL_PHONE)
            // Only sets the flag to true; nothing in this handler resets it.
            DashboardViewModel.Effect.ShowVpnPopupEffect -> vpnPopupVisible.value = true
            DashboardViewModel.Effect.EndRefreshEffect -> pullToRefreshState.endRefresh()
            is DashboardViewModel.Effect.OpenLinkEffect ->  UriIntents.openUrl(activity, effect.link)
            is DashboardViewModel.Effect.ScanQrCodeEffect -> {
                // The QR code value is formatted into a localized string resource to build the
                // dialog text.
                val qrDescription = activity.getString(R.string.profile_barcode_format, effect.qrCode)
                // A null tag is passed, so the dialog is shown with no fragment tag.
                QrCodeDialog.newInstance(qrDescription).show(activity.supportFragmentManager, null)
            }
            // Suspends while the list animates back to its first item.
            DashboardViewModel.Effect.ResetScrollEffect -> scrollState.animateScrollToItem(0)
            else -> Unit
        }
    }
}

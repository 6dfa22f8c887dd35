/*
 * Carries out one root view-model effect against Android UI: a user dialog, an app restart, a
 * snackbar, the store page or the launcher badge. The root screen builds one instance per emitted
 * effect and awaits invoke, so any branch that suspends holds back the next effect. Effect types
 * not listed in the when are ignored.
 */
package me.ondoc.patient.features.root.navigation.ui

import androidx.compose.material3.SnackbarHostState
import androidx.fragment.app.FragmentActivity
import app.extensions.openPlayStore
import me.ondoc.patient.ui.screens.home.SelectUserDialogFragment
import app.host.navigation.AppRootViewModel
import app.host.navigation.AppRootViewModel.AppRootAction
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import tt.BadgeHelper

@Suppress("unused")
internal class NavigationEffectCollector(
    private val router: ReferralsDetailsRouter,
    private val viewModel: AppRootViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val activity: FragmentActivity,
    private val event: AppRootAction,
) {

    suspend operator fun invoke() {
        // Events are dropped while the router reports loading.
        if (router.isLoading().value) return
        // ShowGeneralError suspends in showSnackbar until the snackbar is dismissed, which delays
        // every later effect.
        when (event) {
            AppRootAction.ShowUserSelectionDialog -> {
                SelectUserDialogFragment
                    .newInstance(ownedOnly = false)
                    .show(activity.supportFragmentManager, "select_user_dialog")
            }

            is AppRootAction.RestartApp -> {
                // The current activity is finished before the host is started again with the
                // requested start screen.
                activity.finish()
                HostActivity.start(activity, event.startScreen)
            }

            is AppRootAction.ShowGeneralError -> snackbarHostState.showSnackbar(event.cause)

            is AppRootAction.StartGooglePlayActivity -> {
                // Opens the store listing for this app's own package name.
                activity.openPlayStore(activity.packageName)
            }

            is AppRootAction.SetAppIconBadge -> BadgeHelper.setBadge(
                activity = activity,
                count = event.count,
            )

            else -> Unit
        }
    }
}

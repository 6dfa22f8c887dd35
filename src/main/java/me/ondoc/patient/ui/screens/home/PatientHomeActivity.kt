/*
 * The home activity builds and binds its presenter, while its companion decides how to reach the
 * home screen. Two feature flags, read once and cached, choose between the navigator-driven host
 * screen and the older activity start. They also set the default section: EMC start when legacy
 * navigation is on, health otherwise. navigateTo, showHome and buildIntent all branch on the same
 * new-navigation flag, so the route they pick stays consistent.
 */
package me.ondoc.patient.ui.screens.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bootstrap.DependencyAccess
import app.navigation.destinations.Destination
import features.Flavor
import app.intent.newIntent
import app.main.HomePresenter
import me.ondoc.patient.features.root.navigation.ui.HostActivity
import app.navigation2.EmcStartNavItem
import app.navigation2.HealthNavItem
import app.navigation2.NavItem
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PatientHomeActivity : HomeContentActivity() {

    override lateinit var presenter: HomePresenter

    /**
     * The presenter is created and bound here. Because the property is lateinit, any access before
     * this runs throws.
     */
    override fun initPresenterState() {
        presenter = HomePresenter(
            DependencyAccess.eventTracker,
            get(),
            get(),
            DependencyAccess.settingsStore,
            get(),
            get(),
            get(),
            get(),
            DependencyAccess.sessionStore
        )

        presenter.bind(this)
    }

    companion object : KoinComponent {
        private val sessionManager: Navigator by inject()

        /**
         * Lazy with NONE: the flag is read on first access and then kept, with no locking, so
         * concurrent first reads could each evaluate it.
         */
        private val newNavigationFlag by lazy(LazyThreadSafetyMode.NONE) {
            Flavor.newNavigation().isEnabled()
        }

        private val legacyNavigationFlag by lazy(LazyThreadSafetyMode.NONE) {
            Flavor.legacyNavigation().isEnabled()
        }

        private fun requireSessionManager() = sessionManager

        val isNewNavigationEnabled: Boolean
            get() = newNavigationFlag

        val isLegacyNavigationEnabled: Boolean
            get() = legacyNavigationFlag

        /**
         * Example: with new navigation off and legacy navigation on, a call with no navItem starts
         * the old home with EmcStartNavItem.
         */
        fun navigateTo(context: Context, navItem: NavItem = if (isLegacyNavigationEnabled) EmcStartNavItem else HealthNavItem) {
            if (isNewNavigationEnabled) {
                requireSessionManager().navigate(Navigator.Screen.HostScreen(false, navItem.section))
            } else {
                HomeContentActivity.startHome(context, navItem)
            }
        }

        fun showHome(context: Context, data: Bundle? = null) {
            if (isNewNavigationEnabled) {
                // The first argument is true here and false in navigateTo. The data bundle is used
                // only by the older path below.
                requireSessionManager().navigate(Navigator.Screen.HostScreen(true, if (isLegacyNavigationEnabled) Destination.PatientDestination.EmcStart else Destination.AccessDestination.Health))
            } else {
                HomeContentActivity.startHomeWithData(context, data)
            }
        }

        fun buildIntent(
            context: Context,
            navItem: NavItem = if (isLegacyNavigationEnabled) EmcStartNavItem else HealthNavItem,
            data: HashMap<String, Any>?,
            userId: Long? = null
        ): Intent {
            return if (isNewNavigationEnabled) {
                HostActivity.createIntent(
                    context,
                    navItem.section,
                    data,
                    userId
                )
            } else {
                // The user id pair is passed even when userId is null. The screen data map is
                // added only when present.
                val extras = arrayOf(
                    "show_screen_extra" to navItem.navItemId,
                    "extra::user_id" to userId
                )
                val intent = newIntent(context, PatientHomeActivity::class.java, *extras)
                if (data != null) {
                    intent.putExtra("screen_data_extra", data)
                }
                // CLEAR_TOP brings an existing home instance forward and clears the activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent
            }

        }
    }
}

/*
 * Hosts a legacy fragment-based screen inside Compose by inflating the home-content view binding
 * and driving it through the injected nav bar controller. The nav item is resolved once per screen
 * and its title chosen, then the binding's update block hides the bottom bar, installs the toolbar
 * as the action bar, attaches the controller and navigates to the item.
 */
package root.navigation.states

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.host.navigation.NavigationTarget
import app.navigation2.NavAccessPolicy
import app.navigation3.companiesNavItemTitle
import app.navigation2.NavBarController
import app.navigation2.NavItemResolver
import app.res.ViewIds
import androidx.compose.foundation.layout.statusBarsPadding
import me.ondoc.patient.legacy.ui.base.databinding.ActivityHomeContentBinding
import me.ondoc.platform.config.JsonConfig
import org.koin.compose.koinInject
import java.util.HashMap

@Composable
fun LegacyInteropScreen(screenInContainer: NavigationTarget.LegacyFragmentBased) {
    val navBarController: NavBarController = koinInject()
    val navAccessPolicy: NavAccessPolicy = koinInject()
    val jsonConfig: JsonConfig = koinInject()

    val screen = screenInContainer.screen
    // Keyed on screen, so the resolver runs again only when the target screen changes.
    val navItem = remember(screen) { NavItemResolver.resolve(screenInContainer.screen) }
    val titleResId =
        if (navItem.navItemId.toInt() == ViewIds.nav_item_clinics) {
            jsonConfig.companiesNavItemTitle
        } else {
            navItem.titleResIdOrNull
        }

    AndroidViewBinding(
        factory = ActivityHomeContentBinding::inflate,
        modifier = Modifier.statusBarsPadding(),
    ) {
        hideBottomNavigation()

        // Assumes the hosting context is an AppCompatActivity; any other context fails the cast.
        val activity = root.context as AppCompatActivity

        // Must run before attach, which reads activity.supportActionBar that this call sets.
        setupToolbar(activity, screenInContainer, toolbar, titleResId)

        navBarController.attach(
            activity = activity,
            divider = toolbarDivider,
            toolbar = toolbar,
            supportActionBar = activity.supportActionBar,
            toolbarTitle = toolbarTitle,
            onScreenSelected = { _, _ -> },
            isScreenAvailable = { navAccessPolicy.isScreenAllowed(it) },
        )

        navBarController.navigate(
            navItemId = navItem.navItemId,
            navItemMsgId = navItem.titleResId,
            args = screenInContainer.navigationData?.let { HashMap(it) },
            fromDeeplink = true,
            nextNavigationFragmentTag = null,
        )
    }
}

private fun ActivityHomeContentBinding.hideBottomNavigation() {
    bottomNavigation.visibility = View.GONE
    // Only bottom padding is cleared, keeping the other sides.
    containerFragments.setPadding(
        containerFragments.paddingLeft,
        containerFragments.paddingTop,
        containerFragments.paddingRight,
        0,
    )
}

private fun setupToolbar(activity: AppCompatActivity, screenInContainer: NavigationTarget.LegacyFragmentBased, toolbar: Toolbar, titleResId: Int?) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(screenInContainer.isUpButtonShown)
    // A null title becomes an empty string.
    activity.supportActionBar?.setTitle(titleResId?.let(activity::getString) ?: "")
}

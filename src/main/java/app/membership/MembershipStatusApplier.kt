package app.membership

import android.app.Activity
import app.ui.common.ThemeProvider
import app.ui.state.MembershipStatus
import org.koin.core.context.GlobalContext

/**
 * Gives an activity the look of the patient's membership status: the theme and the bar colours
 * that the [ThemeProvider] holds for it.
 */
object MembershipStatusApplier {

    fun applyTo(activity: Activity, status: MembershipStatus) {
        val provider = GlobalContext.get().get<ThemeProvider>()
        // The provider's resources belong to its current status; another status keeps the look.
        if (provider.currentTheme != status) return
        activity.setTheme(provider.themeResId)
        activity.window.statusBarColor = activity.getColor(provider.statusBarColorResId)
        activity.window.navigationBarColor = activity.getColor(provider.navBarColorResId)
    }
}

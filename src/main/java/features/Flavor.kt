package features

import app.bootstrap.isEmc
import app.bootstrap.isOndoc

/**
 * The build's navigation switches, read from the brand flags that start sets from customName.
 * legacyNavigation: the EMC build opens on its own start tab (EmcStartNavItem). newNavigation: the
 * platform's own build opens the Compose host (HostActivity); white-label builds keep the tab shell.
 */
object Flavor {
    class Switch(private val enabled: () -> Boolean) {
        fun isEnabled() = enabled()
    }

    fun newNavigation() = Switch { isOndoc }
    fun legacyNavigation() = Switch { isEmc }
}

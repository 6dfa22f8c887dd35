/*
 * Builds Custom Tabs color params from the theme's status bar color, getting ThemeProvider through
 * Koin on first use and reusing it afterward. ConfigResolver chooses the lookup scope and serves
 * as the lazy initializer, so ThemeProvider must be registered before buildColorStateList first
 * runs.
 */
package app.ui.util2

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import app.koin.KoinAware
import app.koin.ScopedKoinAware
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.mp.KoinPlatformTools
import app.ui.common.ThemeProvider

object ColorStateFactory : KoinAware {

    /**
     * Resolved once, on first access, using the mode from KoinPlatformTools; no qualifier or
     * parameters.
     */
    private val configLazy: Lazy<Any?> = lazy(
        KoinPlatformTools.defaultLazyMode(),
        ConfigResolver(this, null, null)
    )

    /**
     * The cast holds because ConfigResolver returns the ThemeProvider found by its scope lookup.
     */
    private fun getConfig(): ThemeProvider = configLazy.value as ThemeProvider

    fun buildColorStateList(context: Context): CustomTabColorSchemeParams {
        // statusBarColorResId is a color resource id, turned into a color int using the passed
        // context.
        val color = context.getColor(getConfig().statusBarColorResId)

        return CustomTabColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color).setNavigationBarColor(color).setNavigationBarDividerColor(color).build()
    }

    // Resolves ThemeProvider from the component's own scope, or from the root scope otherwise.
    private class ConfigResolver(
        private val koinAware: KoinAware,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> Any? {
        override fun invoke(): Any? {
            val lookupScope =
                if (koinAware is ScopedKoinAware) {
                    koinAware.scope
                } else {
                    koinAware.koin.scopeRegistry.rootScope
                }
            return lookupScope.get<ThemeProvider>(ThemeProvider::class, qualifier, parameters)
        }
    }
}

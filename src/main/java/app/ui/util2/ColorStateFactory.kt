package app.ui.util2

import android.content.Context
import app.colorscheme.ColorSchemeParams
import app.koin.KoinAware
import app.koin.ScopedKoinAware
import app.qualifier.QualifierType
import app.time2.TypeNameProvider
import app.ui.common.ThemeProvider

object ColorStateFactory : KoinAware {

    /**
     * Resolved once, on first access, using the mode from TypeNameProvider; no qualifier or
     * parameters.
     */
    private val configLazy: Lazy<Any?> = lazy(
        TypeNameProvider.defaultLazyMode(),
        ConfigResolver(this, null, null)
    )

    private fun getConfig(): ThemeProvider = configLazy.value as ThemeProvider

    fun buildColorStateList(context: Context): ColorSchemeParams {
        // The theme's primary color fills the toolbar, secondary toolbar, navigation bar and
        // divider alike.
        val color = context.getColor(getConfig().getPrimaryColorRes())

        return ColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color).setNavigationBarColor(color).setNavigationBarDividerColor(color).build()
    }

    // Resolves ThemeProvider from the component's own scope, or from the root scope otherwise.
    private class ConfigResolver(
        private val koinAware: KoinAware,
        private val qualifier: QualifierType?,
        private val parameters: (() -> Any?)?
    ) : () -> Any? {
        override fun invoke(): Any? {
            val lookupScope =
                if (koinAware is ScopedKoinAware) {
                    koinAware.getScope()
                } else {
                    koinAware.getKoin().getScopeRegistry().getRootScope()
                }
            // Qualifier and parameters are passed through unchanged; both are null here.
            return lookupScope.get(ThemeProvider::class, qualifier, parameters)
        }
    }
}

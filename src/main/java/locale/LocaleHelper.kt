package locale

import ai0.applyLanguage
import android.content.Context
import app.language.LanguageProvider
import org.koin.core.context.GlobalContext

/**
 * Keeps the app's chosen language in force after the system locale changes: it becomes the
 * process default again and the context's resources are switched to it.
 */
object LocaleHelper {

    @Suppress("DEPRECATION")
    fun setLocale(context: Context) {
        val provider = GlobalContext.get().get<LanguageProvider>()
        applyLanguage(provider)
        val configuration = context.resources.configuration
        configuration.setLocale(provider.language.locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}

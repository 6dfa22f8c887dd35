package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import org.koin.compose.koinInject
import app.locale.LocaleProvider
import java.util.Locale

@Composable
fun currentLocale(): Locale {
    // In inspection mode (previews) the locale is fixed to English.
    return if (LocalInspectionMode.current) {
        Locale.ENGLISH
    } else {
        // Koin is only consulted outside inspection mode, so previews need no Koin setup.
        val provider: LocaleProvider = koinInject()
        return provider.locale()
    }
}

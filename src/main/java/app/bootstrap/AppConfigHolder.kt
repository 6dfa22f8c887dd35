package app.bootstrap

import me.ondoc.platform.config.JsonConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app's current server config, read from Koin on each call so a refreshed config shows.
 */
object AppConfigHolder : KoinComponent {
    fun config(): JsonConfig = get()
}

package app.koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Each access runs the global lookup again, because an interface property cannot cache the result.
 */
interface KoinAware {
    // Resolves the instance from the default global context.
    val koin: Koin
        get() = GlobalContext.get()
}

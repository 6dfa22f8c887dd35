/*
 * Resolves the LocaleProvider from Koin once, on the first read of service, from the component's
 * own scope when it is ScopedKoinAware and from the root scope otherwise.
 */
package app.datetime

import app.locale.LocaleProvider
import app.koin.KoinAware
import app.koin.ScopedKoinAware
import org.koin.mp.KoinPlatformTools

object ServiceLocator : KoinAware {
    private val serviceLazy: Lazy<LocaleProvider> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinAware = this
        (if (component is ScopedKoinAware) component.scope else component.koin.scopeRegistry.rootScope)
            .get<LocaleProvider>(LocaleProvider::class, null, null)
    }

    val service: LocaleProvider
        get() = serviceLazy.value
}

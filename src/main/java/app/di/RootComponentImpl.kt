/*
 * RootComponent that keeps the store and router it is given and builds the navigation component
 * from them plus the core dependencies.
 */
package app.di

import android.app.Application
import app.component.ConfigModule
import app.component.NavigationComponent
import app.component.NavigationComponentFactory
import app.core.CoreDependencies
import app.navigation5.CommandBuffer
import app.store.Store

/**
 * navigationComponent reads the config's current value at each access, so each component holds the
 * config as it stood when it was built. A caller that keeps one instance won't see later config
 * changes, while repeated reads give distinct components sharing the same store and router.
 */
internal class RootComponentImpl(
    val coreComponent: CoreDependencies,
    val application: Application,
    override val store: Store,
    override val router: CommandBuffer
) : RootComponent {

    // A new component is built on every access.
    override val navigationComponent: NavigationComponent
        get() = NavigationComponentFactory.create(
            module = ConfigModule(
                application = application,
                context = coreComponent.getContext(),
                config = coreComponent.getConfig().current(),
                store = store,
                router = router,
                metrica = coreComponent.getMetrica(),
                sessionState = coreComponent.getSessionState()
            )
        )
}

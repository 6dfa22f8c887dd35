/*
 * Root dependency container exposing the store, the command router and the navigation component;
 * create wires them together from the core dependencies.
 */
package app.di

import android.app.Application
import app.component.NavigationComponent
import app.core.CoreDependencies
import app.executor.CommandExecutor
import app.navigation5.CommandBuffer
import app.payments.WebRtcModule
import app.store.Store

interface RootComponent {

    val store: Store

    val router: CommandBuffer

    val navigationComponent: NavigationComponent

    companion object {
        /**
         * The router is built before the store because the store factory takes it. The same
         * CommandBuffer, backed by a fresh CommandExecutor, is then shared by the store and the
         * component. Each call builds new instances.
         */
        fun create(coreComponent: CoreDependencies, application: Application): RootComponent {
            val executors = CommandExecutor()
            val router = CommandBuffer(executors)
            return RootComponentImpl(
                coreComponent = coreComponent,
                application = application,
                store = WebRtcModule.instance().storeFactory()
                    .buildStore(router),
                router = router
            )
        }
    }
}

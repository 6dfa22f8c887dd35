package app.koin2

import android.content.ComponentCallbacks
import app.koin.KoinAware
import app.koin.ScopedKoinAware
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Resolves the scope of this component, falling back to the root scope of the global context.
 */
fun ComponentCallbacks.getKoinScope(): Scope =
	when (this) {
		is AndroidScopeComponent -> scope
		is ScopedKoinAware -> scope
		is KoinAware -> koin.scopeRegistry.rootScope
		else -> GlobalContext.get().scopeRegistry.rootScope
	}

@JvmName("getKoinScopeOf")
fun getKoinScope(component: ComponentCallbacks): Scope = component.getKoinScope()

/** The same scope as [getKoinScope], read as a property. */
val ComponentCallbacks.koinScope: Scope
	@JvmName("koinScopeProperty") get() = getKoinScope()

package app.koin2

import android.content.ComponentCallbacks
import app.koin.KoinAware
import app.koin.ScopedKoinAware
import koin.android.AndroidScopeAware
import koin.global.GlobalKoinContext
import koin.scope.Scope

/**
 * Resolves the scope of this component, falling back to the root scope of the global context.
 */
fun ComponentCallbacks.getKoinScope(): Scope =
	when (this) {
		is AndroidScopeAware -> getScope()
		is ScopedKoinAware -> getScope()
		is KoinAware -> getKoin().scopeRegistry.rootScope
		else -> GlobalKoinContext.get().scopeRegistry.rootScope
	}

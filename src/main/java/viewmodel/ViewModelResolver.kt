/*
 * Resolves a ViewModel from a ViewModelStore through a Koin factory. buildKey decides how the
 * ViewModel is stored. With no qualifier, no key and the root scope it returns null, and the
 * ViewModel is stored under its class alone. Otherwise the qualifier value, the explicit key and a
 * non-root scope id are concatenated. Example: qualifier "q", key "k" and scope "s1" give "qks1";
 * only key "k" on the root scope gives "k".
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null,
): T {
    val modelClass = vmClass.java
    val def = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
    // The Koin factory creates the instance only when the store has none under the chosen key.
    val viewModelProvider = ViewModelProvider(viewModelStore, def, extras)
    // A null key falls through to the class-keyed get, so unqualified root-scope requests share
    // one instance per store.
    return buildKey(qualifier, scope, key)?.let {
        viewModelProvider.get(it, modelClass)
    } ?: viewModelProvider.get(modelClass)
}

fun buildKey(
    qualifier: Qualifier?,
    scope: Scope,
    key: String?
) = when {
    qualifier == null && key == null && scope.isRoot -> null
    else -> {
        val scopePrefix = qualifier?.value.orEmpty()
        val explicitKey = key.orEmpty()
        // The root scope adds no suffix, so ViewModels from different non-root scopes are kept
        // apart while root-scope ones share keys.
        val scopeSuffix = if (!scope.isRoot) {
            scope.id
        } else {
            ""
        }

        scopePrefix + explicitKey + scopeSuffix
    }
}

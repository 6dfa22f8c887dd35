/*
 * Extends KoinAware with a Koin scope that implementers must supply.
 */
package app.koin

import org.koin.core.scope.Scope

interface ScopedKoinAware: KoinAware {
    val scope: Scope
}

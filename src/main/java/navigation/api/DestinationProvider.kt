/*
 * Declares one method through which an implementer supplies a Scope as its navigation destination.
 */
package navigation.api

import scope.Scope

interface DestinationProvider {
    fun getDestination(): Scope
}

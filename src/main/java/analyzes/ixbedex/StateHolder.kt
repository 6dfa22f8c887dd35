/*
 * A singleton Action that also serves as a shared-element holder by delegation.
 */
package analyzes.ixbedex

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

object StateHolder : Action, SharedElementHolder by createSharedElementHolder()

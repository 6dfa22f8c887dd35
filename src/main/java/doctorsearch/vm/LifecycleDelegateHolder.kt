/*
 * A single shared action that also holds one shared-element holder, created once.
 */
package doctorsearch.vm

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

object LifecycleDelegateHolder :
    AppointmentFilterViewModel.Action,
    SharedElementHolder by createSharedElementHolder()

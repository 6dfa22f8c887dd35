/*
 * Filter action carrying a tapped time item; SharedElementHolder is delegated to a holder created
 * per instance.
 */
package doctorsearch.vm

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder

internal data class OnTicketClicked(
    val timeItem: ListItem2.TimeItem,
) : AppointmentFilterViewModel.Action, SharedElementHolder by createSharedElementHolder()

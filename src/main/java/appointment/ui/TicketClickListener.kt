/*
 * Selection callback contract that adds a per-ticket selection event.
 */
package appointment.ui

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.TicketModel

interface TicketClickListener : SelectionCallbacks<Unit> {

    fun onTicketSelected(ticket: TicketModel)

}

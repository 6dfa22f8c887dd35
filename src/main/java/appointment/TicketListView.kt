package appointment

import me.ondoc.data.models.TicketModel
import app.mvp.PagedView
import java.util.HashMap

interface TicketListView : PagedView<TicketModel> {

    /**
     * These switch between the empty state and the ticket list.
     */
    fun showEmpty()
    fun showContent()
    fun openTicket(args: HashMap<String, Any>)

    /** A single ticket was found and is taken at once: the list step is skipped. */
    fun onCancel()

}

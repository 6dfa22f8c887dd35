/*
 * Contract for loading ticket models into a list view, which also accepts arguments.
 */
package appointment

import me.ondoc.data.models.TicketModel
import app.mvp.Loadable

interface TicketListContract<View : TicketListView> : Loadable<TicketModel, View>, ArgsAware

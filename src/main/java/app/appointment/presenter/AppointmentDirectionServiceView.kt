/*
 * Paged view of grouped direction services, with callbacks for the filled argument map and the
 * single-service shortcut.
 */
package app.appointment.presenter

import app.mvp.PagedView
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel

interface AppointmentDirectionServiceView : PagedView<AppointmentGroupedDirectionServiceModel> {
    fun showFilters(args: HashMap<String, Any>)
    fun onSingleResult()
}

/*
 * Paged view of grouped specialization services, with callbacks for the filled argument map, the
 * single-service shortcut and an empty result.
 */
package app.appointment.presenter

import app.mvp.PagedView
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

interface AppointmentSpecializationServiceView : PagedView<AppointmentGroupedSpecializationServiceModel> {
    fun showServiceFilters(args: HashMap<String, Any>)
    fun onSingleResult()
    fun showNoResults(args: HashMap<String, Any>)
}

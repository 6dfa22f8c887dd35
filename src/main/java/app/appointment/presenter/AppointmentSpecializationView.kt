/*
 * Paged view of specializations that also receives the argument map once a specialization is
 * chosen.
 */
package app.appointment.presenter

import app.mvp.PagedView
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

interface AppointmentSpecializationView: PagedView<AppointmentSpecializationResponseModel> {
    fun showFilteredResults(args: HashMap<String, Any>)
}

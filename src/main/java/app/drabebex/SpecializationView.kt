package app.drabebex

import app.mvp.PagedView
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

/** The specialization step of the second opinion order: the list, then the next step's arguments. */
interface SpecializationView : PagedView<AppointmentSpecializationResponseModel> {
    fun showArguments(args: HashMap<String, Any>)
}

/*
 * Paged list of appointment direction responses that can also receive an argument map through
 * setArgs2.
 */
package app.appointment.presenter

import app.mvp.PagedView
import me.ondoc.data.models.response.AppointmentDirectionResponseModel

interface AppointmentDirectionView : PagedView<AppointmentDirectionResponseModel> {

    fun setArgs2(args: HashMap<String, Any>)
}

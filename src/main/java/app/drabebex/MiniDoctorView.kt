package app.drabebex

import app.mvp.PagedView
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

/** The second-opinion doctor list: its doctors, and the flow arguments once one is chosen. */
interface MiniDoctorView : PagedView<MiniDoctorViewModel> {
    fun showArguments(args: HashMap<String, Any>)
}

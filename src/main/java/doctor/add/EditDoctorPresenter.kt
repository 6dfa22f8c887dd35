/*
 * Groups four delegates for the edit-doctor screen (edit, city lookup, delete, logout), all built
 * from the same api and subscription manager. The fragment calls the delegates directly, and this
 * class only forwards logout and the doctor id.
 */
package doctor.add

import app.city2.CityPresenter2 as CityPresenter
import app.city2.CityView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctor3.DoctorIdSetter
import doctor.ui.DeleteDoctorPresenter
import doctor.ui.EditDoctorPresenter as EditDoctorDelegate
import doctor.ui.EditDoctorView
import doctor.ui.DeleteDoctorView

class EditDoctorPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), DoctorIdSetter {

    val editDoctorDelegate = EditDoctorDelegate<EditDoctorView>(usecases = usecases, processor = processor)

    val getCityDelegate = CityPresenter<CityView>(usecases, processor)

    val deleteDoctorDelegate = DeleteDoctorPresenter<DeleteDoctorView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases = usecases, processor = processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Forwards the id to each entry of the inherited delegates collection that implements
     * DoctorIdSetter. Entries that do not implement it are skipped, and nothing happens if there
     * are none.
     */
    override fun setDoctorId(doctorId: Long) {
        delegates.filterIsInstance<DoctorIdSetter>()
                .forEach { it.setDoctorId(doctorId) }
    }
}

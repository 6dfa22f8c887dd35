/*
 * Shows only the doctor's clinics that allow callbacks, using the base presenter's loading and the
 * filter below.
 */
package app.chat3

import app.user.UserIdSource
import me.ondoc.data.models.ClinicModel

class CallbackClinicPresenter<View : ClinicListView>(userLoggedIdProvider: UserIdSource) : DoctorClinicsPresenter<View>(userLoggedIdProvider), DoctorScopedView<View> {

    override fun filterClinics(clinics: List<ClinicModel>): List<ClinicModel> {
        return mutableListOf<ClinicModel>().apply {
            for (clinic in clinics) {
                // Only an explicit true passes, so a null flag counts as no callback.
                if (clinic.isAllowCallback == true) {
                    add(clinic)
                }
            }
        }
    }
}

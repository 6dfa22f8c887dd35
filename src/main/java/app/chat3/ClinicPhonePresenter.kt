/*
 * Shows only the doctor's clinics that have a phone number, and asks the view to dial a chosen
 * clinic.
 */
package app.chat3

import app.user.UserIdSource
import me.ondoc.data.models.ClinicModel

class ClinicPhonePresenter<View : ClinicPhoneView>(userLoggedIdProvider: UserIdSource) : DoctorClinicsPresenter<View>(userLoggedIdProvider), DoctorScopedView<View> {

    override fun filterClinics(clinics: List<ClinicModel>): List<ClinicModel> {
        return mutableListOf<ClinicModel>().apply {
            for (clinic in clinics) {
                // A clinic without a phone is dropped, so every listed clinic can be dialed.
                if (clinic.phone != null) {
                    add(clinic)
                }
            }
        }
    }

    fun callClinic(clinicId: Long) {
        // The view passes only the id, and the clinic is looked up again in the presenter's Realm.
        val clinic = ClinicModel.findById(getRealm(), clinicId)
        view?.dialPhone(clinicId, clinic?.phone.toString())
    }
}

/*
 * Captcha-capable view for the name step. It handles prefill and editing, progress and errors,
 * confirmation, and the three possible next screens.
 */
package patientprofile

import app.mvp.CaptchaView

interface PatientRegistrationView : CaptchaView {
    fun setNameEditable(isEditable: Boolean)
    fun showPatientData(firstName: String?, lastName: String?, patronymic: String?, birthDate: String?, sex: Int?)
    fun showProgress()
    fun showError(t: Throwable)
    fun showNameConfirmed()
    fun openClinicStep()
    fun openInsuranceStep()
    fun openNextStep()
    fun showSubtitle(visible: Boolean)
}

/*
 * Confirmation screen contract: shows the time, specialization, clinic, doctor, and the terms or
 * their absence, along with messages and the loading state.
 */
package appointment

import app.intent.MessageHost
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel

interface ConfirmationView : LoadingView, MessageHost {
    fun showTime(appointmentType: String, time: String)

    fun showSpecialization(specialization: String?, service: String?)

    fun showClinic(clinic: ClinicModel?)

    fun showDoctor(doctor: DoctorModel?)

    fun showNoTerms()

    fun showTerms(termsText: String, termsId: Long)

    override fun setLoading(loading: Boolean)
}

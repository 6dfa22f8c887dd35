/*
 * Clinic-aware tagged presenter contract that can move on to the next step.
 */
package patientprofile

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter

interface PatientContactContract<View : PatientContactView> : TaggedPresenter<View>, ClinicAware {

    fun nextStep()
}

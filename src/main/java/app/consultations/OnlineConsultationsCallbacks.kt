/*
 * Lists what OnlineConsultationsAdapter needs from its screen: selection, doctor-on-duty, program
 * activation and online-consultations clicks, plus a way to show consultation types.
 */
package app.consultations

import app.program.ui.ActivateProgramCallbacks
import app.program.ui.DoctorOnDutyCallbacks
import app.program.ui.OnlineConsultationsCallbacks as OnlineConsultationsViewHolderCallbacks
import app.widgets.SelectionCallbacks

interface OnlineConsultationsCallbacks : SelectionCallbacks<Unit>,
    DoctorOnDutyCallbacks,
    ActivateProgramCallbacks,
    OnlineConsultationsViewHolderCallbacks {

    fun showAvailableConsultationTypes(availableConsultationTypes: List<String>)

}

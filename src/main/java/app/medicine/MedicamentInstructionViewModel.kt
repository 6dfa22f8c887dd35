/*
 * Presenter holding the medicine instruction delegate, built on the patient endpoints and the
 * session store; its performLogout does nothing.
 */
package app.medicine

import app.bootstrap.patientEndpoints
import app.bootstrap.sessionStore
import app.mvp.ErrorHandlingPresenter
import medicament.MedicamentInstructionPresenter
import medicament.MedicamentInstructionView

class MedicamentInstructionViewModel : ErrorHandlingPresenter<Any>() {

    override fun performLogout() {
    }

    val medicamentInstructionDelegate = MedicamentInstructionPresenter<MedicamentInstructionView>(
            endpoints = patientEndpoints,
            processor = sessionStore
    )

}

/*
 * Presenter that builds a MedicamentSearchPresenterImpl from the clinics API and subscription
 * manager it is given, and exposes it as medicamentSuggestionDelegate.
 */
package app.medicine.edit

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import me.ondoc.patient.ui.screens.medicine.editing.CaptchaCallbacks
import medicine.MedicamentSearchPresenterImpl

class MedicamentSuggestionViewModel(usecases: PatientClinicsApi,
                                    processor: SubscriptionManager) : ErrorHandlingPresenter<CaptchaCallbacks>() {

    val medicamentSuggestionDelegate: MedicamentSearchPresenterImpl<CaptchaCallbacks> =
            MedicamentSearchPresenterImpl(usecases, processor)


    override fun performLogout() {

    }
}

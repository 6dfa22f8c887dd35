/*
 * Holds the delegate that supplies the info list and a logout delegate, and passes a given record
 * id on to the delegates.
 */
package app.pelneza

import app.mvp.pelneza.MedicalDataView
import app.mvp.ErrorHandlingPresenter
import app.mvp.pelneza.PelneZaPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as SettingsStore
import app.garnezo.presenter.MedicalDataIdReceiver
import app.rx.SubscriptionManager as SessionStore

class PelneZaInfoPresenter(
        usecases: SettingsStore,
        processor: SessionStore
) : ErrorHandlingPresenter<Any>(), MedicalDataIdReceiver {

    val pelneZaInfoDelegate = PelneZaPresenter<MedicalDataView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /* Logout */

    override fun performLogout() = logoutDelegate.onPerformLogout()

    /* Dep injection */

    override fun setMedicalDataId(id: Long) {

        // Each registered delegate that is a MedicalDataIdReceiver is given the id.
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach {

            it.setMedicalDataId(id)
        }
    }
}

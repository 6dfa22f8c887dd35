/*
 * Holds the two delegates the specialization screen uses: the filter package's specialization
 * search presenter, imported under an alias to avoid a clash with this class's name, and a logout
 * presenter. Both share one API and subscription manager, and performLogout is forwarded to the
 * logout delegate.
 */
package app.selection

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.search.filter.SpecializationPickerView
import app.search.filter.SpecializationSearchPresenter as MedicalSpecializationSearchPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class SpecializationSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager)

    : ErrorHandlingPresenter<Any>() {

    val specializationSearchDelegate = MedicalSpecializationSearchPresenter<SpecializationPickerView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}

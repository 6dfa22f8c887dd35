/*
 * Gives the clinic-connect screen a presenter whose work is done entirely by one delegate, to
 * which it hands all of its constructor dependencies.
 */
package app.patient.confirm

import app.mvp.ErrorHandlingPresenter
import app.presenters.patient.ConnectClinicView
import app.presenters.patient.ConnectToClinicPresenter
import app.rx.SubscriptionManager as SubscriptionProcessor
import app.user.UserIdSource
import chat2.PatientClinicsApi
import app.clinics.LinkClinicDispatcher
import kotlinx.coroutines.CoroutineScope

class ClinicConnectPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    viewModelScope: CoroutineScope,
    linkClinicDispatcher: LinkClinicDispatcher,
    processor: SubscriptionProcessor,
) : ErrorHandlingPresenter<ConnectClinicView>() {

    /**
     * Public so the view can call the clinic-linking logic on the delegate directly.
     */
    val connectDelegate = ConnectToClinicPresenter<ConnectClinicView>(
        userLoggedIdProvider,
        usecases,
        viewModelScope,
        linkClinicDispatcher,
        processor
    )

}

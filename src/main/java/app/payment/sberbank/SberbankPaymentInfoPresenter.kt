/*
 * Presenter whose only state is a SberbankPresenter built from the same endpoints and exposed as
 * sberbankDeepLinkDelegate; logout does nothing.
 */
package app.payment.sberbank

import app.mvp.ErrorHandlingPresenter
import me.ondoc.patient.data.EmcPatientCustomEndpoints
import sberbank.SberbankPresenter
import sberbank.SberbankView

class SberbankPaymentInfoPresenter(endpoints: EmcPatientCustomEndpoints) : ErrorHandlingPresenter<SberbankView>() {

    override fun performLogout() = Unit

    val sberbankDeepLinkDelegate: SberbankPresenter<SberbankView> = SberbankPresenter(endpoints)
}

/*
 * Asks for an emcmos link code and reports the result to the view. requestCode shows progress,
 * maps the response body to RxEmpty on IO schedulers and subscribes this presenter. On success the
 * view learns the code is linked and progress is hidden. On error progress is hidden, then the
 * view gets a code error or the default error handling.
 */
package patientprofile

import app.mvp.BaseLoadPresenter
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import seldeza.ApiException2
import me.ondoc.data.models.RxEmpty
import me.ondoc.patient.data.PatientEndpoints

class EmcmosLinkPresenter<View : EmcmosView>(
        private val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, RxEmpty>(processor), PatientProfileContract<View> {

    override fun onNext(result: RxEmpty) {
        view?.onCodeLinked()
        view?.showProgress(false)
    }

    fun requestCode() {
        view?.showProgress(true)

        val observable = endpoints.emcmosRequestCode
                .mapResponseBody { RxEmpty() }
                .withIoSchedulers()
        subscribeTo(observable, this)
    }

    override fun showError(error: Throwable) {
        view?.showProgress(false)
        // Only this API error name gets the code-error callback; every other error goes to the
        // base handler.
        if (error is ApiException2 && error.errorName == "emcmos.link_code.general_error") {
            view?.onCodeError()
        } else {
            super.showError(error)
        }
    }

    override fun getTag(): String = super<PatientProfileContract>.getTag()
}

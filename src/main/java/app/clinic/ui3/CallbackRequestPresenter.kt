/*
 * Sends callback requests for a clinic. requestCallBack checks that the stored clinic allows
 * callbacks, keeps the clinic and doctor ids, and either asks the view for a time, which comes
 * back through onCallBackTimeSelected, or sends at once. The request runs as a tracked
 * subscription whose id is kept in observableId, so subscribe2 can reattach to it with progress
 * shown.
 */
package app.clinic.ui3

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.ClinicRepository
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel

class CallbackRequestPresenter<View : CallbackProcessView>(
    private val usecases: ClinicRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    CallbackRequestContract<View> {

    private val realm by f1_2.b()
    private var clinicId: Long? = null
    private var doctorId: Long? = null

    override fun subscribe2() {
        view?.showCallBackProgress(true)
        subscribe(observableId, this)
    }

    override fun showError(error: Throwable) {
        view?.showCallBackProgress(false, error)
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun onNext(result: Unit) {
        // do nothing
    }

    override fun requestCallBack(clinicId: Long, doctorId: Long?, isNeedTimeRequest: Boolean) {
        val clinic = ClinicModel.findById(realm, clinicId)
        if (clinic?.isAllowCallback == true) {
            this.clinicId = clinicId
            this.doctorId = doctorId
            if (isNeedTimeRequest)
                view?.showTimeRequest()
            else
                sendCallBackRequest()
        } else {
            // Clearing the ids makes a later sendCallBackRequest return without sending.
            this.clinicId = null
            this.doctorId = null
            view?.showCallBackError()
        }
    }

    fun onCallBackTimeSelected(time: Long) {
        sendCallBackRequest(time)
    }

    fun sendCallBackRequest(callbackAt: Long? = null) {
        // Nothing is sent unless requestCallBack accepted a clinic first.
        val clinicId = clinicId ?: return
        val doctorId = doctorId
        view?.showCallBackProgress(true)
        observableId = subscribe(
            usecases.requestCallback(
                clinicId,
                doctorId,
                DateTimeHelper.formatIsoDateTimeMillis(callbackAt) ?: ""
            ),
            this
        )
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Progress is hidden here when the request completes; failures hide it through showError.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showCallBackProgress(false)
    }


}

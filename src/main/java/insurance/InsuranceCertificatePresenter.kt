/*
 * Collects an insurance certificate number and expiry date, submits them through the repository's
 * connectCertificate stream and, on completion, shows the resulting program if one arrived. The
 * setters fill a local certificate model before connect() is called. onNext records the emitted
 * program id, and onComplete hides progress and calls showProgram only when the id is no longer
 * -1. The certificate model is saved to and restored from the state map.
 */
package insurance

import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.ProgramCertificateRepository
import me.ondoc.data.models.local.LocalInsuranceCertificateModel
import java.util.HashMap

class InsuranceCertificatePresenter<View : InsuranceCertificateView>(
        private val usecases: ProgramCertificateRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), InsuranceCertificateContract<View> {

    private var certificate = LocalInsuranceCertificateModel()

    private val stateKey = "INSURANCE_POLIS_DATA_OUT_STATE"

    /**
     * -1 means no program id has been received yet, and onComplete skips showProgram in that case.
     */
    private var programId = -1L

    override fun showError(error: Throwable) {
        view?.onConnectionProgress(false, error)
    }

    override fun subscribe2() {
        view?.onConnectionProgress(true)
        resubscribe(observableId, this)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onConnectionProgress(false)
        if (programId != -1L) view?.showProgram(programId)
    }

    override fun onNext(t: Long) {
        setProgramId(t as Long)
    }

    fun connect() {
        view?.onConnectionProgress(true)
        setObservableId(subscribeFlowable(usecases.connectCertificate(certificate), this))
    }

    fun setProgramId(programId: Long) {
        this.programId = programId
    }

    fun setCertificateNumber(certificateNumber: String) {
        certificate.number = certificateNumber
    }

    fun setExpirationDate(endDate: Long) {
        // The millis value is stored as a formatted date string, not as the raw number.
        certificate.expiredAt = DateTimeHelper.instance.formatDateMillis(endDate)
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(stateKey, certificate)
        }
    }

    override fun restoreState(savedState: Map<String, Any?>?) {
        super.restoreState(savedState)
        if (savedState != null) {
            certificate = savedState[stateKey] as LocalInsuranceCertificateModel
        }
    }

    override fun start() {
        super.start()
        view?.showCertificateNumber(certificate.number)
    }
}

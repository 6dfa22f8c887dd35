/*
 * Fetches certificates on the first viewIsReady and reports either the found program or a
 * not-found state. Each value emitted by getCertificates overwrites programId through onNext, so
 * the last one wins. onComplete hides progress, then calls showProgram when the id is not -1 and
 * showProgramNotFound otherwise. programId is kept in saved state, and subscribe2 shows progress
 * before resubscribing to the stored observable.
 */
package insurance

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import chat2.ProgramCertificateRepository
import java.util.HashMap

open class RetrievedProgramPresenter<View : RetrievedProgramView>(
        private val usecases: ProgramCertificateRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), RetrievedProgramContract<View> {

    private val stateKey = "RETRIEVED_DMS_PROGRAM_ID_OUT_STATE"

    /**
     * -1 marks that no program id was received, which selects the not-found branch in onComplete.
     */
    private var programId = -1L

    override fun showError(error: Throwable) {
        view?.onInsuranceProgramRetrieveProgress(false, error)
    }

    override fun subscribe2() {
        view?.onInsuranceProgramRetrieveProgress(true)
        resubscribe(observableId, this)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Only the first start loads, so a restored view does not refetch.
        if (isFirstStart) {
            loadProgram()
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.onInsuranceProgramRetrieveProgress(false)
        if (programId != -1L) {
            view?.showProgram(programId)
        } else {
            view?.showProgramNotFound()
        }
    }

    override fun onNext(o: Long) {
        setProgramId(o as Long)
    }

    fun setProgramId(programId: Long) {
        this.programId = programId
    }

    fun loadProgram() {
        view?.onInsuranceProgramRetrieveProgress(true)
        setObservableId(subscribeFlowable(usecases.getCertificates(), this))
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(stateKey, programId)
        }
    }

    override fun restoreState(savedState: Map<String, Any?>?) {
        super.restoreState(savedState)
        if (savedState != null) {
            programId = savedState[stateKey] as Long
        }
    }
}

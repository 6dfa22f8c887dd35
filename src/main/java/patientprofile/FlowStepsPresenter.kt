/*
 * Walks a view through an ordered list of text steps, one at a time, fetched as the clinic names
 * for a single clinic id. loadSteps starts one request, onNext stores its result, and onComplete
 * hides progress and either reports done for an empty list or restarts at step 0. nextStep moves
 * the index forward and reports done once it passes the end. The list and index are saved in
 * getState and read back in restoreState, so a recreated view can resume at the same step.
 * setClinicId must be called before the first viewIsReady.
 */
package patientprofile

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class FlowStepsPresenter<View : PatientContactView>(
        private val usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, List<String>>(processor), PatientContactContract<View> {

    private val stepsStateKey = "FLOW_STEPS_OUT_STATE"
    private val currentStepStateKey = "CURRENT_STEP_OUT_STATE"

    /**
     * Stays -1 until setClinicId runs; loadSteps sends whatever value is here.
     */
    private var clinicId: Long = -1

    private var currentStep: Int = 0
    private var steps: ArrayList<String> = arrayListOf()

    override fun getState(): HashMap<String, Any?> = super.getState().apply {
        put(stepsStateKey, steps)
        put(currentStepStateKey, currentStep)
    }

    override fun onComplete() {
        super.onComplete()
        view?.showProgress(false)
        checkSteps()
    }

    override fun restoreState(savedState: Map<String, Any?>?) {
        super.restoreState(savedState)
        savedState?.let {
            steps = it[stepsStateKey] as ArrayList<String>
            currentStep = it[currentStepStateKey] as Int
        }
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
    }

    override fun viewIsReady(firstStart: Boolean) {
        super.viewIsReady(firstStart)
        if (firstStart) {
            loadSteps()
        } else if (getRequestState(observableId) == RequestState.IDLE) {
            showCurrentStep()
        }
    }

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    /**
     * Reattaches to the request already tracked by observableId rather than starting a new one.
     */
    override fun subscribe2() {
        view?.showProgress(true)
        subscribeWith(observableId, this)
    }

    private fun checkSteps() {
        if (steps.isEmpty()) {
            view?.showDone()
        } else {
            restartSteps()
        }
    }

    private fun restartSteps() {
        currentStep = 0
        showCurrentStep()
    }

    override fun onNext(result: List<String>) {
        steps = ArrayList(result)
    }

    private fun loadSteps() {
        view?.showProgress(true)
        observableId = subscribeSingle(usecases.getClinicNames(listOf(clinicId)), this)
    }

    private fun showCurrentStep() {
        // Step numbers given to the view are 1-based: index 0 of 3 steps is shown as step 1 of 3.
        view?.showStep(steps[currentStep], currentStep + 1, steps.size)
    }

    override fun nextStep() {
        // With 3 steps, going from index 2 to 3 reaches steps.size, so done is shown instead of
        // reading past the end.
        currentStep++

        if (currentStep >= steps.size) {
            view?.showDone()
        } else {
            showCurrentStep()
        }
    }

}

/*
 * Drives a multi-step flow whose step list comes from the certificate status request. setArgs
 * takes the flow arguments once, keeps the certificate id as flowId and starts the request, whose
 * reply is a pair of common and activation step names. If the common steps name any owner step,
 * the view is told which ones. Otherwise the list is rebuilt as integer step codes, restarted at
 * index 0 and pushed to the view.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.doctors.program.getCertificateId
import app.doctors.program.getProgramActionType
import app.mvp.subscribeObserver
import app.rx.SubscriptionManager
import app.steps.BaseStepsPresenter
import app.steps.StepsPresenter
import chat2.SelroTixApi
import io.realm.f1_2

class FlowPresenter<View : FlowStepsView>(
    private val useCases: SelroTixApi,
    subscriptionManager: SubscriptionManager
) : BaseStepsPresenter<View>(subscriptionManager), StepsPresenter, ArgsReceiver {

    /**
     * Certificate id taken from the arguments; it stays null when they hold none and is passed to
     * the status request as is.
     */
    var flowId: Long? = null
    private val realm by f1_2.b()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        notifyViewUpdate()
    }

    private fun subscribe2() {
        getView()?.onLoadStart()

        addSubscription(subscribeObserver(useCases.getCertificateStatus(flowId), this))
    }

    override fun showError(error: Throwable) {
        // Errors go only to the view's load-error display; the base handling is not called.
        getView()?.showLoadError(error)
    }

    override fun onRetry() {
        getView()?.onLoadStart()

        resubscribe(getRequest(), this)
    }

    override fun onNext(result: Pair<List<String>, List<String>>) {
        handleFlowSteps(result)
    }

    fun handleFlowSteps(flowSteps: Pair<List<String>, List<String>>) {
        val steps = mutableListOf<Int>()
        val (commonSteps, activationSteps) = flowSteps
        val nextStep = handleOwnerSteps(commonSteps)

        // Owner steps stop here, so the current step list and position stay untouched.
        if (!nextStep) return
        currentStep = 0
        this.steps.clear()

        // Example: common [phone, x] with activation [buy, terms, y] gives [2, 3, 0, 5]; an empty
        // activation list switches to the default codes.
        if (activationSteps.isNotEmpty()) steps.addAll(combineSteps(commonSteps, activationSteps))
        else steps.addAll(buildDefaultStepCodes(commonSteps))

        this.steps.addAll(steps)
        notifyViewUpdate()
    }

    fun combineSteps(commonSteps: List<String>, activationSteps: List<String>): MutableList<Int> {
        val steps = mutableListOf<Int>()
        val commonStepCodes = commonSteps.map { commonStepCode(it) }
        // Unknown activation names are dropped, whereas unknown common names map to 3.
        val activationStepCodes = activationSteps.mapNotNull { activationStepCode(it) }
        steps.addAll(commonStepCodes)
        steps.addAll(activationStepCodes)
        return steps
    }

    fun activationStepCode(flowString: String) = when (flowString) {
        "buy" -> 0
        "terms" -> 5
        else -> null
    }

    fun commonStepCode(flowString: String) = when (flowString) {
        "user_info" -> 3
        "phone" -> 2
        else -> 3
    }

    fun buildDefaultStepCodes(commonSteps: List<String>): Collection<Int> {
        val steps = mutableListOf<Int>()
        steps.addAll(commonSteps.map { commonStepCode(it) })
        val programType = getOutState().getProgramActionType()

        // Example: common [user_info] gives [3, 0, 5] when the action type is 100 and [3, 1, 5]
        // for any other value.
        if (programType != 100L) {
            steps.add(1)
        } else {
            steps.add(0)
        }
        // terms step code
        steps.add(5)
        return steps
    }

    fun handleOwnerSteps(commonSteps: List<String>): Boolean {
        // owner_steps
        val phoneByProfileOwner = commonSteps.contains("phone_by_profile_owner")
        val userInfoByProfileOwner = commonSteps.contains("user_info_by_profile_owner")
        val polisOmsByProfileOwner = commonSteps.contains("polis_oms_by_profile_owner")

        val hasOwnerSteps = phoneByProfileOwner || polisOmsByProfileOwner || userInfoByProfileOwner

        if (phoneByProfileOwner || polisOmsByProfileOwner || userInfoByProfileOwner) {
            getView()?.showOwnerSteps(
                userInfoByProfileOwner,
                phoneByProfileOwner,
                polisOmsByProfileOwner
            )
        }
        return !hasOwnerSteps
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Arguments are applied only while the out state is empty, so repeat calls after setup are
        // ignored.
        if (getOutState().size == 0) {
            setOutState(args)
            flowId = args.getCertificateId()
            injectStates(getRequest())
            subscribe2()
            notifyViewUpdate()
        }
    }
}

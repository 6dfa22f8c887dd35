package app.steps

import app.mvp.BasePresenter
import app.mvp.TaggedPresenter2
import app.rx.SubscriptionManager
import flowbase.FlowDelegate
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A flow of step codes loaded as (common, activation) step names: the view shows
 * [steps] at [currentStep] with the flow's arguments ([getOutState]); going past the last step
 * or back before the first leaves the flow. A host presenter's delegate: it is bound to the host's view.
 */
abstract class BaseStepsPresenter<View : StepsView>(processor: SubscriptionManager) :
    BasePresenter<View>(processor), Subscriber<Pair<List<String>, List<String>>>, FlowDelegate<View>, TaggedPresenter2<View> {

    var currentStep = 0
    val steps = mutableListOf<Int>()
    private var outState = HashMap<String, Any>()
    private var request = -1L

    abstract fun showError(error: Throwable)

    fun getOutState(): HashMap<String, Any> = outState

    fun setOutState(args: HashMap<String, Any>) {
        outState = args
    }

    fun getRequest(): Long = request

    fun addSubscription(id: Long) {
        request = id
    }

    /** Drops the finished or failed request under id, so the flow's next load starts afresh. */
    fun injectStates(id: Long) {
        processor.clearId(id)
    }

    fun notifyViewUpdate() {
        val step = steps.getOrNull(currentStep) ?: return
        getView()?.showStep(step, outState, (currentStep + 1) * 100 / steps.size)
    }

    override fun goNext(args: HashMap<String, Any>?) {
        args?.let { outState.putAll(it) }
        if (currentStep < steps.lastIndex) {
            currentStep++
            notifyViewUpdate()
        } else {
            markFlowFinished()
        }
    }

    override fun goBack() {
        if (currentStep > 0) {
            currentStep--
            notifyViewUpdate()
        } else {
            getView()?.showFlowExit()
        }
    }

    override fun showCurrentStep() = notifyViewUpdate()

    override fun skipCurrentStep() = goNext(null)

    override fun markFlowFinished() {
        getView()?.showFlowExit()
    }

    override fun rollbackPolisStep() = goBack()

    override fun getFlowName(): String = javaClass.simpleName

    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    override fun onError(error: Throwable) = showError(error)

    override fun onComplete() {
        getView()?.onLoadComplete()
    }
}

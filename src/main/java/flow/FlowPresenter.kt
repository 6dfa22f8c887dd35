package flow

import app.mvp.BasePresenter
import app.mvp.TaggedPresenter
import app.rx.RequestState
import app.rx.SubscriptionManager
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.LinkedList

/**
 * Holds a flow's step ids (stepList, in flow order), the position of the shown one (stepIndex),
 * the argument map the steps fill in, and the id of the request that loads the flow's steps
 * (flowId). The request's answer (of type R) arrives in onNext.
 */
abstract class FlowPresenter<View : FlowView, R>(
    processor: SubscriptionManager
) : BasePresenter<View>(processor), TaggedPresenter<View>, Subscriber<R> {

    private val argsKey = "FLOW_ARGS_OUT_STATE"
    private val flowIdKey = "FLOW_ID_OUT_STATE"

    var flowId = -1L
    var stepIndex = 0
    var stepList: MutableList<Int> = LinkedList()
    @set:JvmName("assignArgs")
    var args = HashMap<String, Any>()

    /** Loads the flow again, e.g. after an error. */
    abstract fun load()

    /** Makes id the flow's request. */
    fun addSubscription(id: Long) {
        flowId = id
    }

    /** Adds args to the flow's map, replacing values under the same keys. */
    fun applyArgs(args: HashMap<String, Any>) {
        this.args.putAll(args)
    }

    /** Drops the request under id and what it holds. */
    fun clearFlow(id: Long) {
        processor.clearId(id)
        if (id == flowId) flowId = -1L
    }

    /** Attaches observer again to the request under id. */
    fun <R> loadFlow(id: Long, observer: Subscriber<R>) {
        resubscribe(id, observer)
    }

    override fun start() {
        super.start()
        if (getRequestState(flowId) == RequestState.UNSUBSCRIBED) loadFlow(flowId, this)
    }

    override fun stop() {
        unsubscribe(flowId)
        super.stop()
    }

    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    override fun onComplete() {
        view?.onLoadComplete()
    }

    override fun onError(error: Throwable) {
        view?.showLoadError(interceptError(error) ?: return)
    }

    override fun getState(): HashMap<String, Any> {
        val out = super.getState()
        out[argsKey] = args
        out[flowIdKey] = flowId
        return out
    }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(state: MutableMap<String, Any>?) {
        super.restoreState(state)
        (state?.get(argsKey) as? HashMap<String, Any>)?.let { args = it }
        flowId = state?.get(flowIdKey) as? Long ?: flowId
    }
}

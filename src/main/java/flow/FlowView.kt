package flow

import app.mvp.LoadingView

/**
 * The host of a step flow: it shows the step under an id with the flow's argument map, and closes
 * when the flow is left from its first step.
 */
interface FlowView : LoadingView {
    fun showStep(step: Int, args: HashMap<String, Any>, progress: Int)

    fun showFlowExit()
}

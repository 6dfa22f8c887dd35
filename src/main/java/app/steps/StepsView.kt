package app.steps

import app.mvp.LoadingView

/** The host of a step flow: shows one step at a time, or leaves the flow. */
interface StepsView : LoadingView {
    fun showStep(step: Int, args: HashMap<String, Any>, progress: Int)

    fun showFlowExit()
}

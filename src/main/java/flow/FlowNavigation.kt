package flow

/**
 * Moves a flow between its steps; the host calls these as its step screens finish or go back.
 */
interface FlowNavigation {
    /** Adds args, when given, to the flow's map and shows the next step. */
    fun goNext(args: HashMap<String, Any>?)

    fun goBack()

    fun showCurrentStep()

    fun skipCurrentStep()

    fun markFlowFinished()

    fun rollbackPolisStep()

    fun getFlowName(): String
}

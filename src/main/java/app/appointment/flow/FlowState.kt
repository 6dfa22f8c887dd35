package app.appointment.flow

/**
 * The booking flow's state as screens hand it on: the outputs recorded by the steps run so far.
 */
typealias FlowState = FlowStepOutputsRegistry

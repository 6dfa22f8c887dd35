/*
 * Models a flow step's state: pending with the outputs gathered so far, or finished either with an
 * error or with a step, its input and a registry that the user must handle.
 */
package app.appointment.flow

import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

internal sealed interface StepState {
    data class PendingStep(
        val step: FlowStep<SingletonParcelType, FlagParcelType>,
        val stepOutputsRegistry: FlowStepOutputsRegistry
    ) : StepState

    sealed interface StepResult : StepState {
        data class Error(val cause: Throwable) : StepResult

        data class UserHandleRequired<Input : SingletonParcelType, Output : FlagParcelType>(
            val step: FlowStep<Input, Output>,
            val input: Input,
            val stepOutputsRegistry: FlowStepOutputsRegistry
        ) : StepResult
    }
}

/*
 * Carries the step to run next, its input, and the registry of outputs gathered so far.
 */
package app.appointment.flow

import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

data class NextAppointmentStep<Input : SingletonParcelType, Output : FlagParcelType>(
    val nextStep: FlowStep<Input, Output>,
    val nextStepInput: Input,
    val stepOutputsRegistry: FlowStepOutputsRegistry
)

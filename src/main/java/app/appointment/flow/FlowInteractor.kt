/*
 * Declares the one suspending operation that takes the current step with its output plus earlier
 * outputs and returns a Result holding the next step.
 */
package app.appointment.flow

import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

interface FlowInteractor {
    suspend fun <Input : SingletonParcelType, Output : FlagParcelType> execute(
        stepOutputsRegistry: FlowStepOutputsRegistry,
        currentStepWithOutput: FlowStepWithOutput<Input, Output>
    ): Result<NextAppointmentStep<SingletonParcelType, FlagParcelType>>
}

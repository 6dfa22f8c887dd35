/*
 * Wraps a retrieved next appointment step into the event that hides the loader and navigates
 * forward in the reducer.
 */
package app.clinic.select

import app.appointment.flow.NextAppointmentStep
import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEvent
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

internal object NextFlowStepRetrievedMapper : (NextAppointmentStep<SingletonParcelType, FlagParcelType>) -> IxbeDexEvent {
    override fun invoke(p1: NextAppointmentStep<SingletonParcelType, FlagParcelType>): IxbeDexEvent =
        IxbeDexEvent.OnNextFlowStepRetrieved(p1)
}

/*
 * Turns any failure while fetching the next flow step into a failure event carrying a readable
 * message.
 */
package app.clinic.select

import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEvent
import app.network2.toReadableMessage

internal object FlowStepErrorMapper : (Throwable) -> IxbeDexEvent {
    override fun invoke(p1: Throwable): IxbeDexEvent =
        IxbeDexEvent.OnFailedToRetrieveNextFlowStep(p1.toReadableMessage())
}

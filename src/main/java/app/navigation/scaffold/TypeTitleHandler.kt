/*
 * Forwards a chosen TitleState.TypeTitle to the held FormEvent, wrapped unchanged in a
 * TreatmentPlanTypeChanged content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent
import app.status.TitleState

import kotlin.Unit

class TypeTitleHandler(
    private val contentEvent: FormEvent
) : (TitleState.TypeTitle) -> Unit {

    override fun invoke(typeTitle: TitleState.TypeTitle) {
        contentEvent.dispatch(
            FormEvent.Event.ContentEvent.TreatmentPlanTypeChanged(
                treatmentPlanType = typeTitle,
            )
        )
    }
}

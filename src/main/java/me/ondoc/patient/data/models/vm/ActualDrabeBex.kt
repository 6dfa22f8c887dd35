package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.FeedWidgetType
import me.ondoc.data.models.DrabeBexStateModel

/**
 * The state model is wrapped in a DrabeBexViewModel, and the type is always opinion_event.
 */
class ActualDrabeBex(item: DrabeBexStateModel) : ActualWidgetItem<DrabeBexViewModel>(DrabeBexViewModel(item)) {
    override val type: FeedWidgetType
        get() = FeedWidgetType.opinion_event
}

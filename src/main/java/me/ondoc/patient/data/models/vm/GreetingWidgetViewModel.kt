/*
 * Holds the data of a feed greeting widget. The secondary constructor fills it from a
 * FeedWidgetModel, turning a missing badge flag into false and leaving a missing type as null.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType

class GreetingWidgetViewModel(
    val id: Long = -1,
    var isShowBadge: Boolean,
    var clinic: ClinicModel?,
    val doctor: DoctorModel?,
    val event: EventModel?,
    val type: FeedWidgetType?,
) {

    constructor(model: FeedWidgetModel) : this(
        id = model.id,
        isShowBadge = model.isShowBadge ?: false,
        clinic = model.clinic,
        doctor = model.doctor,
        event = model.event,
        type = model.type?.let {
            // If fromString yields one of the enum's values, the type is then taken by exact name
            // through valueOf. Otherwise it becomes unknown.
            val useType = if (FeedWidgetType.fromString(it) in FeedWidgetType.values()) FeedWidgetType.valueOf(it) else FeedWidgetType.unknown
            useType
        }
    )
}

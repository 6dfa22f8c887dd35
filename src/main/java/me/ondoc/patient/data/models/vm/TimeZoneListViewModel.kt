package me.ondoc.patient.data.models.vm

import app.widgets.Identifiable
import me.ondoc.data.models.response.TimeZoneServerResponseModel

/**
 * One row of the time zone search: the localized name shown, the UTC offset label, and the name
 * the server knows the zone by.
 */
class TimeZoneListViewModel(model: TimeZoneServerResponseModel) : Identifiable {
    override val id: Long = model.id
    val serverName: String? = model.name
    val name: String? = model.localizedName
    val offsetLabel: String? = model.currentUTCOffsetLabel
}

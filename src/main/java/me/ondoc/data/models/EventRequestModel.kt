/*
 * Carries event fields for a request. Every field defaults to null except notifications, which
 * defaults to an empty list.
 */
package me.ondoc.data.models

class EventRequestModel(
    val name: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val notifications: List<String> = emptyList(),
    val description: String? = null,
    val clinic: Long? = null,
    val doctor: Long? = null,
    val files: List<Long>? = null,
    val cabinetNumber: String? = null,
    val repetitionPeriod: Int? = null,
    val repetitionType: String? = null,
    val location: LocationEventRequestModel? = null
)

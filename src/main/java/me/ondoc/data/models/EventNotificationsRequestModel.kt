/*
 * Carries an event's notification strings in a request, with an empty list as the default.
 */
package me.ondoc.data.models

class EventNotificationsRequestModel(
    val notifications: List<String> = emptyList()
)

/*
 * Request carrying the selected zone name, auto flag and device offset in seconds.
 */
package me.ondoc.data.models

data class TimeZoneRequestModel(
        val tzName: String,
        val isAutoTimeZone: Boolean,
        val deviceTzName: String,
        val deviceTzOffsetInSeconds: Long)

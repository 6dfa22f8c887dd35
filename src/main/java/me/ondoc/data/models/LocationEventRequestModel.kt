/*
 * Carries optional coordinates and an address; every field may be null.
 */
package me.ondoc.data.models

class LocationEventRequestModel(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val address: String? = null
)

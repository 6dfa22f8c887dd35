package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable; latitude and longitude may be absent independently.
 */
data class LocationLegacyModel(
    @c_2("address") var address: String?,
    @c_2("latitude") var latitude: Double?,
    @c_2("longitude") var longitude: Double?
)

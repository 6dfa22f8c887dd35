/*
 * Address and coordinates mapped by Gson; every field is nullable, so any of them may be missing.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class LocationLegacyModel(
    @SerializedName("address") var address: String?,
    @SerializedName("latitude") var latitude: Double?,
    @SerializedName("longitude") var longitude: Double?
)

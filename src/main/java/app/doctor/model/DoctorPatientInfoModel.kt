/*
 * Holds a doctor's patient age settings parsed from JSON.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorPatientInfoModel(
    @SerializedName("isAdults") var isAdults: Boolean?,
    @SerializedName("childrenMin") var childrenMin: Int?,
    @SerializedName("childrenMax") var childrenMax: Int?,
) {

    /**
     * True when at least one of the two child age bounds is set.
     */
    fun hasChildrenLimits(): Boolean = childrenMin != null || childrenMax != null
}

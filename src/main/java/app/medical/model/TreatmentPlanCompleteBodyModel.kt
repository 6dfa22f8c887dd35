/*
 * Holds a single nullable completion flag under the JSON name "isCompleted" for Gson and is not
 * Parcelable. Equality and hashing depend only on that flag, with null hashing to 0.
 */
package app.medical.model

import com.google.gson.annotations.SerializedName

class TreatmentPlanCompleteBodyModel(
    @field:SerializedName("isCompleted") private val isCompleted: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TreatmentPlanCompleteBodyModel

        if (isCompleted != other.isCompleted) return false

        return true
    }

    override fun hashCode(): Int = isCompleted?.hashCode() ?: 0

    override fun toString(): String {
        return "TreatmentPlanCompleteBodyModel(isCompleted=$isCompleted)"
    }
}

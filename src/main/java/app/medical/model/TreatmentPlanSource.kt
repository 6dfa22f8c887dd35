package app.medical.model

import com.google.gson.annotations.SerializedName

/**
 * Who created a treatment plan: the patient, a doctor or a clinic.
 */
enum class TreatmentPlanSource {
    @SerializedName("user") USER,
    @SerializedName("doctor") DOCTOR,
    @SerializedName("clinic") CLINIC,
}

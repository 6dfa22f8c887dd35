package app.doctor.model

import com.google.gson.annotations.SerializedName

/**
 * The doctor's access to the patient's medical card, as the backend sends it in
 * medicalCardAccessType (the lowercase names of DoctorCardAccessType).
 */
enum class AccessLevel {
    @SerializedName("self_view_only")
    SELF_VIEW_ONLY,
    @SerializedName("self_view_and_create")
    SELF_VIEW_AND_CREATE,
    @SerializedName("full_view_and_create")
    FULL_VIEW_AND_CREATE,
}

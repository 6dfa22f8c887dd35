/*
 * Describes a doctor profile as Gson reads it from JSON, with each property bound to its key
 * through @SerializedName, and derives one display string from the name parts. Nested data such as
 * city, clinics, services, review summary and publications is carried as other model types; the
 * nullable ones may be absent, while lists such as videos, trainings or portfolio are declared
 * non-null.
 */
package app.doctor.model

import app.clinic.CityModel2
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.HumanGender

/**
 * Properties are var, so a parsed instance can be changed in place. The JSON keys ending in
 * upper-case "HTML" map to camel-case names such as descriptionHtml.
 */
data class DoctorLegacyModel(
    @SerializedName("id") var id: Long,
    @SerializedName("city") var city: CityModel2?,
    @SerializedName("status") var status: String,
    @SerializedName("isAllowSendReview") var isAllowSendReview: Boolean,
    @SerializedName("isPatientAllowedEdit") var isPatientAllowedEdit: Boolean,
    @SerializedName("name") var name: String,
    @SerializedName("surname") var surname: String,
    @SerializedName("patronymic") var patronymic: String?,
    @SerializedName("isFavorite") var isFavorite: Boolean,
    @SerializedName("hasAccount") var hasAccount: Boolean,
    @SerializedName("videos") var videos: List<DoctorVideoModel>,
    @SerializedName("specializations") var specializations: List<DoctorSpecializationFullModel>,
    @SerializedName("photo") var photo: FileModel2?,
    @SerializedName("sex") var sex: HumanGender?,
    @SerializedName("experience") var experience: Int?,
    @SerializedName("categories") var categories: List<DoctorCategory>,
    @SerializedName("clinics") var clinics: List<ClinicLegacyModel>?,
    @SerializedName("patientInfo") var patientInfo: DoctorPatientInfoModel?,
    @SerializedName("reviewSummary") var reviewSummary: DoctorReviewModel?,
    @SerializedName("speakingLanguages") var speakingLanguages: List<String>,
    @SerializedName("appointmentDescription") var appointmentDescription: String?,
    @SerializedName("contractState") var contractState: ContractState,
    @SerializedName("descriptionHTML") var descriptionHtml: String?,
    @SerializedName("educationHTML") var educationHtml: String?,
    @SerializedName("workExperienceHTML") var workExperienceHtml: String?,
    @SerializedName("communityHTML") var communityHtml: String?,
    @SerializedName("services") var services: DoctorServicesModel?,
    @SerializedName("trainings") var trainings: List<TrainingModel>,
    @SerializedName("sciencePublications") var sciencePublications: List<DoctorPublicationModel>,
    @SerializedName("commonPublications") var commonPublications: List<DoctorPublicationModel>,
    @SerializedName("portfolio") var portfolio: List<FileModel2>,
) {
    val fullName: String
        get() {
            // A missing patronymic becomes an empty string, so it only adds a trailing space that
            // the final trim removes: "Ivanov", "Petr", null gives "Ivanov Petr". An empty name in
            // the middle is not dropped, so "Ivanov", "", "P" gives two spaces between the parts.
            val listNames = listOf(surname, name, patronymic.orEmpty())
                .map { it.trim() }
            return listNames.joinToString(" ").trim()
        }
}

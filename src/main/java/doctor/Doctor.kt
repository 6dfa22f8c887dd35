/*
 * Gson-mapped doctor profile with id, name parts, sex, photo, specializations, categories, spoken
 * languages and experience. It also carries patient info, an appointment description and the
 * isOnline and isWorkWithUs flags. DoctorSearch embeds one of these as the doctor of each search
 * result.
 */
package doctor

import app.clinic.FileModel2
import app.doctor.model.DoctorCategory
import app.doctor.model.DoctorPatientInfoModel
import app.doctor.model.DoctorSpecializationFullModel
import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so Kotlin's non-null
 * declarations on the lists and Booleans are not checked during parsing; the nullable fields may
 * simply be absent in JSON.
 */
data class Doctor(
        @SerializedName("isOnline")
        var isOnline: Boolean,

        @SerializedName("patientInfo")
        var patientInfo: DoctorPatientInfoModel?,

        @SerializedName("speakingLanguages")
        var speakingLanguages: List<String>,

        @SerializedName("appointmentDescription")
        var appointmentDescription: String?,

        @SerializedName("id")
        var id: Long,

        @SerializedName("name")
        var name: String?,

        @SerializedName("surname")
        var surname: String?,

        @SerializedName("patronymic")
        var patronymic: String?,

        @SerializedName("sex")
        var sex: HumanGender?,

        @SerializedName("photo")
        var photo: FileModel2?,

        @SerializedName("specializations")
        var specializations: List<DoctorSpecializationFullModel>,

        @SerializedName("isWorkWithUs")
        var isWorkWithUs: Boolean,

        @SerializedName("experience")
        var experience: Int?,

        @SerializedName("categories")
        var categories: List<DoctorCategory>
)

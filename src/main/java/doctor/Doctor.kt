package doctor

import app.clinic.FileModel2
import app.doctor.model.DoctorCategory
import app.doctor.model.DoctorPatientInfoModel
import app.doctor.model.DoctorSpecializationFullModel
import me.ondoc.data.models.HumanGender
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Nullable fields accept null; the three list fields are non-null, so an empty list, not null, is
 * expected. Surname, name and patronymic feed fullName(), which tolerates null parts.
 */
data class Doctor(
        @ApiField("isOnline")
        var isOnline: Boolean,

        @ApiField("patientInfo")
        var patientInfo: DoctorPatientInfoModel?,

        @ApiField("speakingLanguages")
        var speakingLanguages: List<String>,

        @ApiField("appointmentDescription")
        var appointmentDescription: String?,

        @ApiField("id")
        var id: Long,

        @ApiField("name")
        var name: String?,

        @ApiField("surname")
        var surname: String?,

        @ApiField("patronymic")
        var patronymic: String?,

        @ApiField("sex")
        var sex: HumanGender?,

        @ApiField("photo")
        var photo: FileModel2?,

        @ApiField("specializations")
        var specializations: List<DoctorSpecializationFullModel>,

        @ApiField("isWorkWithUs")
        var isWorkWithUs: Boolean,

        @ApiField("experience")
        var experience: Int?,

        @ApiField("categories")
        var categories: List<DoctorCategory>
)

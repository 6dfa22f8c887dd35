/*
 * Gson-mapped data class holding the full details of one referral, each property bound to its JSON
 * key by @SerializedName. It carries the same fields as ReferralModel plus
 * relatedMedicalCardRecord, the medical card record linked to the referral.
 */
package app.medical

import app.clinic.FileModel2
import app.doctor.model.DoctorSpecializationModel
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Gson fills these properties by reflection and skips Kotlin's null checks, so a missing JSON key
 * leaves even a non-null property such as title or files null at runtime.
 */
data class ReferralDetailsModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("isRead")
    val isRead: Boolean,
    @SerializedName("status")
    val status: ReferralStatus,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: FileModel2?,
    @SerializedName("visitType")
    val visitType: VisitType,
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("isExactDate")
    val isExactDate: Boolean,
    @SerializedName("completedAt")
    val completedAt: LocalDate?,
    @SerializedName("doctor")
    val doctor: LorriBexDoctorModel,
    @SerializedName("isNeedPreparation")
    val isNeedPreparation: Boolean,
    @SerializedName("preparationDescription")
    val preparationDescription: String?,
    @SerializedName("files")
    val files: List<FileModel2>,
    @SerializedName("appointmentSpecialization")
    val appointmentSpecialization: DoctorSpecializationModel?,
    @SerializedName("relatedMedicalCardRecord")
    val relatedMedicalCardRecord: MedicalRecordModel?,
)

/*
 * Carries a treatment plan between its edit screen and the server. The secondary constructor
 * flattens a TreatmentPlanModel's nested issuer clinic and doctor, target clinic and doctor,
 * specialization and medical direction into id and name fields, and the screen edits those fields.
 * toRequestModel then sends back only the ids together with the texts, so names serve display
 * alone. Parcelize generates the Parcelable code for every constructor property, files included.
 */
package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.TreatmentPlanModel
import me.ondoc.data.models.TreatmentPlanRequestModel
import me.ondoc.data.models.TreatmentPlanType

/**
 * A treatment plan (referral) as its edit screen holds it: its type and texts, who issued it, which
 * clinic and doctor it sends the patient to, the specialization or medical direction, when it
 * expires (millis) and its files. A new plan is a consultation (the type its form shows) and
 * canDelete is true for it.
 */
@Parcelize
class LocalTreatmentPlanModel(
    var type: String? = TreatmentPlanType.CONSULTATION.toType(),
    var name: String? = null,
    var about: String? = null,
    var diagnosis: String? = null,
    var purpose: String? = null,
    var recommendations: String? = null,
    var expiredTime: Long? = null,
    var issuerClinicId: Long? = null,
    var issuerClinicName: String? = null,
    var issuerDoctorId: Long? = null,
    var issuerDoctorName: String? = null,
    var issuerDoctorSurname: String? = null,
    var issuerDoctorPatronymic: String? = null,
    var targetClinicId: Long? = null,
    var targetClinicName: String? = null,
    var targetDoctorId: Long? = null,
    var targetDoctorName: String? = null,
    var targetDoctorSurname: String? = null,
    var targetDoctorPatronymic: String? = null,
    var specializationId: Long? = null,
    var specializationName: String? = null,
    var medicalDirectionId: Long? = null,
    var medicalDirectionName: String? = null,
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    /**
     * Each nested object is read with safe calls, so a missing clinic, doctor, specialization or
     * direction leaves both its id and its name null. model.clinic and model.doctor fill the
     * target fields, and issuerClinic and issuerDoctor fill the issuer ones. Null entries in files
     * are dropped before each remaining file is wrapped in a LocalFileModel. A missing access
     * object leaves canDelete true, the same as for a new plan.
     */
    constructor(model: TreatmentPlanModel) : this(
        type = model.type,
        name = model.name,
        about = model.about,
        diagnosis = model.diagnosis,
        purpose = model.purpose,
        recommendations = model.recommendations,
        expiredTime = model.expiredTime,
        issuerClinicId = model.issuerClinic?.id,
        issuerClinicName = model.issuerClinic?.name,
        issuerDoctorId = model.issuerDoctor?.id,
        issuerDoctorName = model.issuerDoctor?.name,
        issuerDoctorSurname = model.issuerDoctor?.surname,
        issuerDoctorPatronymic = model.issuerDoctor?.patronymic,
        targetClinicId = model.clinic?.id,
        targetClinicName = model.clinic?.name,
        targetDoctorId = model.doctor?.id,
        targetDoctorName = model.doctor?.name,
        targetDoctorSurname = model.doctor?.surname,
        targetDoctorPatronymic = model.doctor?.patronymic,
        specializationId = model.specialization?.id,
        specializationName = model.specialization?.name,
        medicalDirectionId = model.medicalDirection?.id,
        medicalDirectionName = model.medicalDirection?.name,
        files = model.files.orEmpty().filterNotNull().mapTo(arrayListOf()) { LocalFileModel(it) },
        canDelete = model.access?.isCanDelete ?: true,
    )

    /**
     * Only ids reach the request: the clinic names and the doctors' names, surnames and
     * patronymics stay local. expiredTime in millis goes through
     * DateTimeHelper.formatIsoDateTimeMillis, and a null value is handed to it unchanged. files
     * becomes the list of their ids in the same order, so a plan with files 3 and 9 sends [3, 9].
     */
    fun toRequestModel() = TreatmentPlanRequestModel(
        type = type,
        name = name,
        specialization = specializationId,
        medicalDirection = medicalDirectionId,
        about = about,
        diagnosis = diagnosis,
        purpose = purpose,
        recommendations = recommendations,
        expiredAt = DateTimeHelper.formatIsoDateTimeMillis(expiredTime),
        issuerClinic = issuerClinicId,
        issuerDoctor = issuerDoctorId,
        clinic = targetClinicId,
        doctor = targetDoctorId,
        files = files.map { it.id },
    )
}

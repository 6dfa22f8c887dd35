package me.ondoc.data.models.local

import android.content.Context
import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.ExaminationModel
import me.ondoc.data.models.ExaminationRequestModel
import java.util.Date

/**
 * An examination record as its edit screen holds it. madeAt is in millis; clinic, doctor and
 * medical direction are kept as id and names; canDelete comes from the record's access rights and
 * is true for a new record.
 */
@Parcelize
class LocalExaminationModel(
    var name: String? = null,
    var madeAt: Long? = Date().time,
    var clinicId: Long? = null,
    var clinicName: String? = null,
    var doctorId: Long? = null,
    var doctorName: String? = null,
    var doctorSurname: String? = null,
    var doctorPatronymic: String? = null,
    var medicalDirectionId: Long? = null,
    var medicalDirectionName: String? = null,
    var diagnosis: String? = null,
    var complaints: String? = null,
    var caseHistory: String? = null,
    var conclusion: String? = null,
    var recommendations: String? = null,
    var links: ArrayList<LocalLinkModel> = arrayListOf(),
    var connections: ArrayList<LocalGarneZoRecordModel> = arrayListOf(),
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    constructor(model: ExaminationModel) : this(
        name = model.name,
        madeAt = model.creationTime,
        clinicId = model.clinic?.id,
        clinicName = model.clinic?.name,
        doctorId = model.doctor?.id,
        doctorName = model.doctor?.name,
        doctorSurname = model.doctor?.surname,
        doctorPatronymic = model.doctor?.patronymic,
        medicalDirectionId = model.medicalDirection?.id,
        medicalDirectionName = model.medicalDirection?.name,
        diagnosis = model.diagnosis,
        complaints = model.complaints,
        caseHistory = model.caseHistory,
        conclusion = model.conclusion,
        recommendations = model.recommendations,
        links = model.links.orEmpty().filterNotNull().mapTo(arrayListOf()) { LocalLinkModel().apply { url = it.url } },
        connections = model.connections.orEmpty().filterNotNull().mapTo(arrayListOf()) { LocalGarneZoRecordModel(it) },
        files = model.files.orEmpty().filterNotNull().mapTo(arrayListOf()) { LocalFileModel(it) },
        canDelete = model.access?.isCanDelete ?: true,
    )

    /** The examination date as shown to the patient, or null while none is set. */
    fun getReadableDate(context: Context): String? = DateTimeHelper.formatDateMillis(madeAt)

    /** Replaces the links with one per url, in the given order. */
    fun mapUrlsToLinks(urls: List<String>) {
        links = urls.mapTo(arrayListOf()) { LocalLinkModel().apply { url = it } }
    }

    fun toRequestModel() = ExaminationRequestModel(
        name = name,
        medicalDirection = medicalDirectionId,
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAt),
        diagnosis = diagnosis,
        complaints = complaints,
        caseHistory = caseHistory,
        conclusion = conclusion,
        recommendations = recommendations,
        files = files.map { it.id },
        clinic = clinicId,
        doctor = doctorId,
        links = links,
    )
}

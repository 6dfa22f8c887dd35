package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.PelneZaRequestModel
import java.util.Date

/**
 * A dental checkup as its edit screen holds it: clinic, doctor, texts, teeth, connected records
 * and files. madeAt is in millis; canDelete is true for a new checkup.
 */
@Parcelize
class LocalPelneZaModel(
    var madeAt: Long? = Date().time,
    var clinicId: Long? = null,
    var clinicName: String? = null,
    var doctorId: Long? = null,
    var doctorName: String? = null,
    var doctorSurname: String? = null,
    var doctorPatronymic: String? = null,
    var diagnosis: String? = null,
    var complaints: String? = null,
    var conclusion: String? = null,
    var recommendations: String? = null,
    var anamnesis: String? = null,
    var teeth: ArrayList<LocalToothModel> = arrayListOf(),
    var connections: ArrayList<LocalGarneZoRecordModel> = arrayListOf(),
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    /** teethIds are the server ids of the teeth, once the unsaved ones have been stored. */
    fun toRequestModel(teethIds: List<Long>) = PelneZaRequestModel(
        doctor = doctorId,
        clinic = clinicId,
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAt),
        teeth = teethIds,
        diagnosis = diagnosis,
        complaints = complaints,
        conclusion = conclusion,
        recommendations = recommendations,
        anamnesis = anamnesis,
        files = files.map { it.id },
    )
}

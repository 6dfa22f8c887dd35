package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.AnalysisModel
import me.ondoc.data.models.AnalysisRequestModel
import java.util.Date

/**
 * An analysis record as its edit screen holds it (the indicators are edited apart and passed to
 * toRequestModel). madeAt is in millis; canDelete comes from the record's access rights and is
 * true for a new record.
 */
@Parcelize
class LocalAnalysisModel(
    var title: String? = null,
    var madeAt: Long? = Date().time,
    var clinicId: Long? = null,
    var clinicName: String? = null,
    var doctorId: Long? = null,
    var doctorName: String? = null,
    var doctorSurname: String? = null,
    var doctorPatronymic: String? = null,
    var reportText: String? = null,
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    constructor(model: AnalysisModel) : this(
        title = model.title,
        madeAt = model.creationTime,
        clinicId = model.clinic?.id,
        clinicName = model.clinic?.name,
        doctorId = model.doctor?.id,
        doctorName = model.doctor?.name,
        doctorSurname = model.doctor?.surname,
        doctorPatronymic = model.doctor?.patronymic,
        reportText = model.reportText,
        files = model.files.orEmpty().filterNotNull().mapTo(arrayListOf()) { LocalFileModel(it) },
        canDelete = model.access?.isCanDelete ?: true,
    )

    fun toRequestModel(indicators: List<LocalAnalysisIndicatorModel>) = AnalysisRequestModel(
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAt),
        data = indicators,
        title = title,
        clinic = clinicId,
        doctor = doctorId,
        files = files.map { it.id },
        reportText = reportText,
    )
}

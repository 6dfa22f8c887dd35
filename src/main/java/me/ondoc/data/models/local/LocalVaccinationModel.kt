package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.VaccinationRequestModel
import java.util.Date

/**
 * A vaccination record as its edit screen holds it: name, intakes, how many intakes the course
 * has, when it was made (millis), clinic, doctor and files.
 */
@Parcelize
class LocalVaccinationModel(
    var name: String? = null,
    var intakes: ArrayList<LocalVaccineIntakeModel> = arrayListOf(),
    var intakesMultiplicity: String? = null,
    var madeAt: Long? = Date().time,
    var clinicId: Long? = null,
    var doctorId: Long? = null,
    var files: ArrayList<LocalFileModel> = arrayListOf(),
) : Parcelable {

    fun toRequestModel() = VaccinationRequestModel(
        name = name,
        intakes = intakes.map { it.toRequestModel() },
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAt),
        clinic = clinicId,
        doctor = doctorId,
        files = files.map { it.id },
        intakesMultiplicity = intakesMultiplicity,
    )
}

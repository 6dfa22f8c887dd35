package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.VaccineIntakeRequestModel

/**
 * One intake (dose) of a vaccination as its edit screen holds it: the vaccine's name, the batch
 * serial number and when it was given (millis, null until chosen).
 */
@Parcelize
class LocalVaccineIntakeModel(
    var title: String? = null,
    var serialNumber: String? = null,
    var intakeTime: Long? = null,
) : Parcelable {

    fun toRequestModel() = VaccineIntakeRequestModel(
        title = title,
        intakeAt = DateTimeHelper.formatIsoDateTimeMillis(intakeTime),
        serialNumber = serialNumber,
    )
}

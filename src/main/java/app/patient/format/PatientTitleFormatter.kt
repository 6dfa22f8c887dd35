/*
 * Builds a patient title as surname, name and short-year birthday, or null when all three are
 * empty.
 */
package app.patient.format

import app.datetime.DateTimeHelper
import app.patient.PatientNameFormatter
import me.ondoc.data.models.PatientModel

object PatientTitleFormatter : PatientNameFormatter {

    override fun formatName(user: PatientModel): String? {
        val birthday = DateTimeHelper.formatShortYearDate(DateTimeHelper.parseIsoDate(user.birthday))

        // One non-empty part is enough and missing ones become empty, e.g. only a surname gives
        // "Surname,;".
        if (listOf(birthday, user.name, user.surname).any { !it.isNullOrEmpty() })
            return ("${user.surname ?: ""}," +
                    "${user.name ?: ""};" +
                    "${birthday ?: ""}")
        else
            return null
    }

}

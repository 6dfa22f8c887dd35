package me.ondoc.data.models.local

import java.io.Serializable

/**
 * What the quick online appointment form has collected: the program, the specialization and the
 * consultation type.
 */
class LocalQuickAppointmentSelroTixModel : Serializable {
    var programId: Long = -1L
    var specialization: LocalMiniSpecializationDoctorOnlineModel = LocalMiniSpecializationDoctorOnlineModel()
    var consultationType: String = ""

    /** A program, a specialization and a consultation type are all chosen. */
    fun hasValidAppointmentData(): Boolean =
        programId != -1L && specialization.alias.isNotEmpty() && consultationType.isNotEmpty()
}

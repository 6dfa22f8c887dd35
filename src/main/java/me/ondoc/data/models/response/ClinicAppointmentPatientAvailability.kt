/*
 * Maps an appointment type string to one of four permission flags; null or unknown types count as
 * unavailable.
 */
package me.ondoc.data.models.response

class ClinicAppointmentPatientAvailability {
    /**
     * These flags are private with no setters in this class, so they stay false unless something
     * writes the fields directly.
     */
    private var isDoctorVisitConsultationsAllowed = false
    private var isDoctorVideoConsultationsAllowed = false
    private var isDoctorChatConsultationsAllowed = false
    private var isCabinetVisitConsultationsAllowed = false

    fun checkIsAppointmentTypeAvailable(appointmentType: String?): Boolean {
        // Matching is exact: "examination" returns the cabinet flag, while "Visit" falls to else
        // and returns false.
        return when (appointmentType) {
            "visit" -> isDoctorVisitConsultationsAllowed
            "video" -> isDoctorVideoConsultationsAllowed
            "chat" -> isDoctorChatConsultationsAllowed
            "examination" -> isCabinetVisitConsultationsAllowed
            else -> false
        }
    }
}

package me.ondoc.data.models.local

/**
 * Where a request for the doctor on duty stands: searching, all busy, none found, the booked
 * consultation about to start or started, being cancelled, or no request.
 */
enum class DoctorOnDutyQueueState {
    doctorSearch,
    allDoctorsAreBusy,
    cantFindDoctor,
    consultationWillStart,
    consultationStarted,
    cancelling,
    empty;

    /** A countdown runs while a doctor is searched for or the consultation is about to start. */
    fun isTimerState(): Boolean = this == doctorSearch || this == allDoctorsAreBusy || this == consultationWillStart
}

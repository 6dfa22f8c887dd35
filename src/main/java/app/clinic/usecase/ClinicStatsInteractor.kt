package app.clinic.usecase

/**
 * Reports a patient's visits to a clinic's site and calls to a clinic, for the clinic's statistics.
 */
interface ClinicStatsInteractor {
    fun reportSiteVisit(clinicId: Long)
    fun reportClinicCall(clinicId: Long)
    fun trackAddressClick(clinicId: Long)
}

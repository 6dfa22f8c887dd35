package app.feed2

/**
 * Clicks on a feed review: its clinic, or its doctor at a clinic.
 */
interface FeedClinicDoctorCallbacks {

    fun onClinicBook(clinicId: Long)

    fun onDoctorClinicClick(doctorId: Long, clinicId: Long)
}

package doctor

import app.doctor.model.DoctorReviewModel
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Search result: tickets are grouped per clinic doctor; reviewSummary may be null.
 */
data class DoctorSearch(
        @ApiField("doctor")
        val doctor: Doctor,

        @ApiField("isMy")
        val isMy: Boolean,

        @ApiField("reviewSummary")
        val reviewSummary: DoctorReviewModel?,

        @ApiField("clinicDoctorsWithTickets")
        val clinicDoctorsWithTickets: List<ClinicDoctorsWithTicket>
)

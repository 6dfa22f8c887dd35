/*
 * One doctor search result: the Doctor, an isMy flag, an optional review summary, and per-clinic
 * entries that each carry a list of Ticket slots.
 */
package doctor

import app.doctor.model.DoctorReviewModel
import com.google.gson.annotations.SerializedName

data class DoctorSearch(
        @SerializedName("doctor")
        val doctor: Doctor,

        @SerializedName("isMy")
        val isMy: Boolean,

        @SerializedName("reviewSummary")
        val reviewSummary: DoctorReviewModel?,

        @SerializedName("clinicDoctorsWithTickets")
        val clinicDoctorsWithTickets: List<ClinicDoctorsWithTicket>
)

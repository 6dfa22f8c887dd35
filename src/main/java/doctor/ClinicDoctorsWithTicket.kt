package doctor

import app.doctor.model.DoctorClinicModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Pairs one clinic doctor with its tickets; scheduleGroupTag may be null.
 */
data class ClinicDoctorsWithTicket(
        @ApiField("clinicDoctor")
        val clinicDoctor: DoctorClinicModel2,
        @ApiField("tickets")
        val tickets: List<Ticket>,
        @ApiField("scheduleGroupTag")
        val scheduleGroupTag: RecommendationState?
)

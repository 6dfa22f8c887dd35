/*
 * Gson-mapped pairing of a clinic doctor record with its list of Ticket time slots and a
 * RecommendationState read from "scheduleGroupTag", which may be null.
 */
package doctor

import app.doctor.model.DoctorClinicModel2
import com.google.gson.annotations.SerializedName

data class ClinicDoctorsWithTicket(
        @SerializedName("clinicDoctor")
        val clinicDoctor: DoctorClinicModel2,
        @SerializedName("tickets")
        val tickets: List<Ticket>,
        @SerializedName("scheduleGroupTag")
        val scheduleGroupTag: RecommendationState?
)

/*
 * Gson-mapped time slot bounded by startDate and endDate ZonedDateTime values;
 * ClinicDoctorsWithTicket holds lists of these.
 */
package doctor

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class Ticket(
        @SerializedName("startDate")
        val startDate: ZonedDateTime,
        @SerializedName("endDate")
        val endDate: ZonedDateTime
)

package doctor

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both bounds are ZonedDateTime, each keeping its own offset and zone.
 */
data class Ticket(
        @ApiField("startDate")
        val startDate: ZonedDateTime,
        @ApiField("endDate")
        val endDate: ZonedDateTime
)

package app.medical

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/** A day of the month that has referrals, with how many. */
data class CalendarMonthModel(
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("count")
    val count: Int,
)

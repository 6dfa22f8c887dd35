package app.pricing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the clinic info sheet shows of a clinic that takes the analyses. */
@Parcelize
data class ClinicDetails(
    val id: Long,
    val cityName: String?,
    val address: String,
    val subways: List<String>,
    val subwayIds: List<Long>,
    val workingHours: String? = null,
    val phone: Long? = null,
) : Parcelable

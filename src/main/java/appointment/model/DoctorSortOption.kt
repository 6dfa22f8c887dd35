package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The order of found doctors: nearest ticket first, cheapest first or nearest clinic first.
 */
@Parcelize
enum class DoctorSortOption : Parcelable {
    ByTime,
    ByPrice,
    ByDistance,
}

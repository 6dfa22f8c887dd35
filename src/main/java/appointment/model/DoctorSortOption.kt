package appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.DoctorFilter

/**
 * The order of found doctors: nearest ticket first, cheapest first or nearest clinic first.
 */
@Parcelize
enum class DoctorSortOption : Parcelable {
    ByTime,
    ByPrice,
    ByDistance,
}

/**
 * The backend's sort value; by time and by distance both ask for the closest, null sends none.
 */
fun DoctorSortOption?.asBackendSort(): String? = when (this) {
    null -> null
    DoctorSortOption.ByTime,
    DoctorSortOption.ByDistance -> DoctorFilter.SortingType.CLOSEST.model
    DoctorSortOption.ByPrice -> DoctorFilter.SortingType.CHEAPEST.model
}

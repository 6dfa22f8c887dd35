/*
 * Parcelable screen arguments holding a city id, optional subway and clinic ids, and analysis ids.
 */
package analyzes.ixbedex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClinicPickerArgs(
    val cityId: Long,
    val subwayId: Long?,
    val selectedClinicId: Long?,
    val analyzesIds: List<Long>,
) : Parcelable

/*
 * Describes where a test is taken, either at a clinic or at home. @Parcelize makes both variants
 * Parcelable.
 */
package checkout

import android.os.Parcelable
import geo.Coordinates
import kotlinx.parcelize.Parcelize

sealed interface TestLocation : Parcelable {

    @Parcelize
    data class AtClinic(
        val address: String,
        val subways: List<String>,
        val coordinates: Coordinates?,
    ) : TestLocation

    @Parcelize
    data class AtHome(
        val address: String,
        val flat: String?,
        val comment: String,
    ) : TestLocation
}

/*
 * A Parcelable expiry pick: either a full year, or a month by zero-based index.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ExpirationMilestone : Parcelable {
    @Parcelize
    data class Year(val year: Int) : ExpirationMilestone()

    @Parcelize
    data class Month(val index: Int) : ExpirationMilestone()
}

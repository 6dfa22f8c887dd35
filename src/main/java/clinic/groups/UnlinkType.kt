package clinic.groups

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an unlink removes: the whole clinic group or one MIS identifier in it.
 */
sealed class UnlinkType : Parcelable {
    @Parcelize
    object Group : UnlinkType()

    @Parcelize
    data class Mis(val misId: Long) : UnlinkType()
}

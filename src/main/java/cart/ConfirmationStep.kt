/*
 * Two parcelable confirmation step variants, each carrying whether the step can currently be
 * confirmed.
 */
package cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConfirmationStep : Parcelable {

    val canConfirm: Boolean

    @Parcelize
    data class Phone(override val canConfirm: Boolean) : ConfirmationStep

    @Parcelize
    data class BirthdayFioGender(override val canConfirm: Boolean) : ConfirmationStep
}

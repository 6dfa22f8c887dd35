/*
 * Models whether a payment option is optional, carrying the user's selection, or required,
 * carrying a hold-and-return message flag.
 */
package app.payment5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OptionalityState : Parcelable {

    // A required option always counts as selected.
    val isChecked: Boolean
        get() = when (this) {
            is Optional -> isSelected
            is Required -> true
        }

    /**
     * This is the only case that can be unchecked.
     */
    @Parcelize
    data class Optional(
        val isSelected: Boolean
    ) : OptionalityState()

    @Parcelize
    data class Required(
        val showHoldAndReturnMessage: Boolean
    ) : OptionalityState()
}

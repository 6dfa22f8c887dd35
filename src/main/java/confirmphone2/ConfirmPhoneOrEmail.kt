/*
 * A parcelable screen mode that wraps a verification screen and reports the confirm-phone title
 * string resource as its type.
 */
package confirmphone2

import parcel.mode.ParcelableMode
import kotlinx.parcelize.Parcelize
import res.StringRes
import confirmation.vm.VerificationScreen

@Parcelize
internal data class ConfirmPhoneOrEmail(override val mode: VerificationScreen) : ParcelableMode {
    override val type: Int
        get() = StringRes.confirm_phone_title
}

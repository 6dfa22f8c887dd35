package parcel.mode

import android.os.Parcelable
import confirmation.vm.VerificationScreen

/**
 * Parcelable, so a mode can be passed inside a Bundle or Intent.
 */
interface ParcelableMode : Parcelable {
    /**
     * Type of mode
     */
    val type: Int
    /**
     * optional additional data
     */
    val mode: VerificationScreen?
}

package appointment.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The price shown for a service: hidden, or visible as free, one exact price, a range starting
 * at the lowest price or unknown.
 */
sealed interface PriceInfo : Parcelable {
    @Parcelize
    data object PriceHidden : PriceInfo

    sealed interface PriceVisible : PriceInfo {
        @Parcelize
        data object PriceFree : PriceVisible

        @Parcelize
        data class PriceExact(val price: Long, val currency: String?) : PriceVisible

        @Parcelize
        data class PriceRange(val priceFrom: Long, val currency: String?) : PriceVisible

        /** Priced, but the price isn't known. */
        @Parcelize
        data class PriceUnknown(val currency: String?) : PriceVisible
    }
}

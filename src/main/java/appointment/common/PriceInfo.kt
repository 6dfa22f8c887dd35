package appointment.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The price shown for a service: hidden, or visible as free, one exact price or a range starting
 * at the lowest price.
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
    }
}

/*
 * Builds display price texts from optional price bounds. They fall back to the by_oms_policy
 * string when isPolisOmsAvailable is set and no price is given, and return an empty text when
 * prices are hidden. formatPrice and formatPriceRange share the same early checks, and
 * hasAuthToken is a separate top-level check.
 */
package app.socket

import android.content.Context
import app.extensions.formatCurrency
import app.resources.StringRes
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import java.util.Locale

/** Price texts for the screens, called as PriceFormatter.formatPrice(...). */
object PriceFormatter {

fun formatPrice(
    context: Context,
    isPolisOmsAvailable: Boolean,
    priceFrom: Double?,
    priceTo: Double?,
    isShowPrice: Boolean = true,
    currency: String?
): CharSequence {
    if (!isShowPrice) return ""

    if (isPolisOmsAvailable && priceFrom == null) {
        return context.getString(StringRes.by_oms_policy)
    }

    if (priceFrom == null) {
        return ""
    }

    // priceTo only decides the free case, and otherwise priceFrom alone is formatted. For example,
    // 0.0 to 500.0 gives formatCurrency(0.0).
    return when {
        priceFrom == 0.0 && (priceTo == 0.0 || priceTo == null) -> context.getString(StringRes.free)
        priceFrom != 0.0 && (priceTo == null || priceTo == 0.0 || priceFrom == priceTo) -> formatCurrency(
            priceFrom,
            currency
        )
        else -> return formatCurrency(priceFrom, currency)
    }
}
fun formatPriceRange(
    context: Context,
    isPolisOmsAvailable: Boolean,
    priceFrom: Int?,
    priceTo: Int?,
    isShowPrice: Boolean = true,
    currency: String?,
    showFromPrefix: Boolean = false
): CharSequence {
    if (!isShowPrice) return ""

    if (isPolisOmsAvailable && priceFrom == null) {
        return context.getString(StringRes.by_oms_policy)
    }

    if (priceFrom == null) {
        // Unlike formatPrice, a missing priceFrom still goes through formatCurrency instead of
        // giving an empty string.
        return formatCurrency(null, currency)
    }

    if (priceFrom == 0 && (priceTo != null && priceTo == 0 || priceTo == null)) {
        return context.getString(StringRes.free)
    }

    // With showFromPrefix, the lowercased start_range_hint and a space come before the amount, and
    // priceTo is never shown.
    return StringBuilder().apply {
        if (showFromPrefix) {
            append(context.getString(StringRes.start_range_hint).lowercase(Locale.getDefault()))
        }
        if (showFromPrefix) {
            append(" ")
        }
        append(formatCurrency(priceFrom, currency))
    }
}

}

/**
 * True only when a user id exists and the stored auth token is non-null and non-empty.
 */
fun hasAuthToken(chest: KeyValueStorage, userLoggedIdProvider: UserIdSource): Boolean {
    return userLoggedIdProvider.userId != null && !chest.getString("consts::auth_token").isNullOrEmpty()
}

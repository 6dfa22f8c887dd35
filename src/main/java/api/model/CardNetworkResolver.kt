package api.model

import java.util.Locale

/**
 * Mapping between [CardNetwork] values and their names in the payment API (upper case).
 */
object CardNetworkResolver {
    fun toName(value: CardNetwork): String = value.name.uppercase(Locale.ROOT)

    /** Matching ignores case; an unknown name gives null. */
    fun fromName(value: String): CardNetwork? =
        CardNetwork.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
}

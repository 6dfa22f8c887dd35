/*
 * Converts PaymentMethodType to and from its text name; parsing ignores case and returns null for
 * any name other than CARD.
 */
package api.model

import java.util.Locale

fun toName(value: PaymentMethodType): String =
    when (value) {
        PaymentMethodType.CARD -> "CARD"
    }

fun parseCardType(value: String): PaymentMethodType? =
    when (value.uppercase(Locale.getDefault())) {
        "CARD" -> PaymentMethodType.CARD
        else -> null
    }

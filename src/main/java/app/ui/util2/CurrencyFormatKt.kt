/*
 * Turns amounts into display strings. A Double is formatted with locale grouping and optionally
 * exactly two decimals. A currency amount gets a symbol appended, and a unit amount is placed into
 * a localized string resource. Symbols come from java.util.Currency for the locale, with a fixed
 * table used as a fallback. Long.toMoney builds a currency amount from a raw count and can treat
 * the last two digits as coins.
 */
package app.ui.util2

import android.content.res.Resources
import app.logging.Logger2
import app.ui.common.StringRes
import app.ui.state.Amount
import me.ondoc.data.models.Currency
import java.text.NumberFormat
import java.util.Locale

fun Double.formatAmount(locale: Locale, showCoins: Boolean = true): String {
    val formatter = NumberFormat.getNumberInstance(locale)
    with(formatter) {
        isGroupingUsed = true

        // Equal minimum and maximum fraction digits fix the decimals. With coins, 1234.56 in an
        // English locale gives 1,234.56, and without coins it gives 1,235.
        minimumFractionDigits = if (showCoins) 2 else 0
        maximumFractionDigits = if (showCoins) 2 else 0
    }

    return formatter.format(this)
}

fun Amount.formatPrice(resources: Resources, locale: Locale, isCurrencyShown: Boolean = true): String = when (this) {
    is Amount.CurrencyAmount -> {
        val formattedAmount = this.amountValue.formatAmount(locale)

        if (isCurrencyShown) {
            formattedAmount + " " + this.currency.currencySymbol(locale)
        } else {
            formattedAmount
        }
    }
    is Amount.UnitAmount -> {
        resources.getString(
            StringRes.price_with_currency_unit_preformatted_eu,
            this.amount.formatAmount(locale)
        )
    }
}

fun Currency.currencySymbol(locale: Locale): String {
    val name = name
    return try {
        val countrySymbol = java.util.Currency.getInstance(name).getSymbol(locale)
        // When the locale has no symbol, getSymbol returns the ISO code itself, such as USD, so
        // the fixed table is used instead.
        if (countrySymbol == this.name) {
            defaultSymbol()
        } else {
            countrySymbol
        }
    } catch (e: Throwable) {
        Logger2.error("currencySymbol", e, "Failed to find currency symbol for $this")
        defaultSymbol()
    }
}

fun Currency.defaultSymbol(): String = when (this) {
    Currency.USD -> "$"
    Currency.EUR -> "€"
    Currency.RUB -> "₽"
    Currency.KZT -> "₸"
    Currency.AED -> "AED"
    Currency.UAH -> "₴"
    Currency.AMD -> "\u058F" // ֏
}

fun Long.toMoney(
    currency: Currency,
    areLastTwoDigitsAsCoins: Boolean
) = Amount.CurrencyAmount(
    amountValue = if (areLastTwoDigitsAsCoins) {
        // With coins on, 12345 becomes 123.45, and with coins off it stays 12345.0.
        toDouble() / 100
    } else {
        toDouble()
    },
    currency = currency
)

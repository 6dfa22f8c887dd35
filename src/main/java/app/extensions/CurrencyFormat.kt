/*
 * Formats amounts and plain numbers as grouped text with fixed fraction digits; currency amounts
 * get a trailing symbol taken from the JVM currency data, with a small override table used when
 * that data has only the code itself.
 */
package app.extensions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

private val decimalSymbols = DecimalFormatSymbols().apply {
  decimalSeparator = '.'
  groupingSeparator = ' '
}

/**
 * Consulted only when the locale symbol equals the code; codes absent here keep the code as their
 * symbol.
 */
private val currencySymbols = mapOf(
  "KZT" to "₸",
  "AED" to "AED",
  "AMD" to "֏"
)

fun formatCurrency(
  amount: Number?,
  currency: String?,
  showFraction: Boolean = false,
): String {
  val locale = Locale.getDefault()
  val symbol = getCurrencySymbol(currency)
  val fractionDigits = if (showFraction) 2 else 0
  // A null amount yields an empty string, whatever the currency.
  return amount?.let {
    val format = NumberFormat.getNumberInstance(locale)
    format.isGroupingUsed = true
    format.minimumFractionDigits = fractionDigits
    format.maximumFractionDigits = fractionDigits
    format.format(it) + " $symbol"
  } ?: ""
}

fun getCurrencySymbol(currency: String?): String {
  val locale = Locale.getDefault()
  var result = ""
  try {
    result = Currency.getInstance(currency).getSymbol(locale)
  } catch (e: Throwable) {
    // unknown or missing currency code: no symbol
  }
  // Currency.getSymbol returns the code itself when it has no symbol for the locale, so the table
  // is checked; e.g. KZT becomes ₸, an unmapped code stays as is, and a failed lookup stays empty.
  return if (currency != null && currency == result) {
    currencySymbols[currency] ?: currency
  } else {
    result
  }
}

fun Number.formatNumber(locale: Locale = Locale.getDefault()): String {
  val format = NumberFormat.getNumberInstance(locale)
  format.isGroupingUsed = true
  format.minimumFractionDigits = 0
  format.maximumFractionDigits = 0
  if (format is DecimalFormat) {
    // Overriding the symbols makes 1234567 print as 1 234 567 whatever the locale's grouping
    // character.
    format.decimalFormatSymbols = decimalSymbols
  }
  return format.format(this)
}

fun BigDecimal.formatDecimal(locale: Locale): String {
  val format = NumberFormat.getNumberInstance(locale)
  format.isGroupingUsed = true
  format.minimumFractionDigits = 2
  format.maximumFractionDigits = 2
  return format.format(this)
}

/*
 * Formats an Amount for the current locale, either as a bare number or as a price with optional
 * currency. Each result is cached with remember, so formatting reruns only when its keys change.
 */
package compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.compose2.currentLocale
import app.ui.state.Amount
import app.ui.util2.formatAmount
import app.ui.util2.formatPrice

@Composable
internal fun Amount.asMoneyString(): String {
    val locale = currentLocale()
    // Keyed on amount and locale.
    return remember( amount, locale ) {
        amount.formatAmount( locale )
    }
}

@Composable
internal fun Amount.asMoneyWithCurrency( withCurrency: Boolean = true ): String {
    // Binds the whole Amount, so the cache below is keyed on the object rather than on its amount
    // field.
    val amount = this
    val locale = currentLocale()
    val resources = LocalContext.current.resources

    // Keyed on amount, locale, resources and withCurrency.
    return remember( amount, locale, resources, withCurrency ) {
        amount.formatPrice( resources, locale, withCurrency )
    }
}

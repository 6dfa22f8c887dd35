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
    // Keyed on amount alone, so the cached text stays the same when only the locale changes.
    return remember( amount ) {
        amount.formatAmount( locale )
    }
}

@Composable
internal fun Amount.asMoneyWithCurrency( withCurrency: Boolean = true ): String {
    val amount = this
    val locale = currentLocale()
    val resources = LocalContext.current.resources

    // Also keyed on amount only; locale, resources and withCurrency are not keys.
    return remember( amount ) {
        amount.formatPrice( resources, locale, withCurrency )
    }
}

/*
 * Renders an Amount as debt text, adding a minus and a space when it is positive.
 */
package compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.state.Amount

@Composable
fun Amount.asMoneyDebt(): String {
    val amountString = asMoneyWithCurrency()
    // Trim removes the leading space left when no minus is added.
    return remember( this ) {
        "${if ( amount > 0 ) "-" else ""} $amountString".trim()
    }
}

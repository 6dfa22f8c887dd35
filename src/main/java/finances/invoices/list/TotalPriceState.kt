package finances.invoices.list

import java.math.BigDecimal

/** The total of the selected invoices beside the text button. */
sealed class TotalPriceState {
    object Loading : TotalPriceState()
    data class Loaded(val total: BigDecimal) : TotalPriceState()
}

package appointment.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.extensions.formatCurrency
import me.ondoc.patient.R

/** A shown price as text: free, the exact amount, or "from" the lowest amount of a range. */
@Composable
fun formatPrice(price: PriceInfo.PriceVisible): String = when (price) {
    PriceInfo.PriceVisible.PriceFree -> stringResource(R.string.free)
    is PriceInfo.PriceVisible.PriceExact -> formatCurrency(price.price, price.currency)
    is PriceInfo.PriceVisible.PriceRange -> stringResource(R.string.price_from, formatCurrency(price.priceFrom, price.currency))
    is PriceInfo.PriceVisible.PriceUnknown -> stringResource(R.string.price)
}

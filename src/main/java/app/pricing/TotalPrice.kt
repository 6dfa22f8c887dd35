/*
 * Analysis, biomaterial and total prices as Long amounts in one currency.
 */
package app.pricing

import me.ondoc.data.models.Currency

data class TotalPrice(

    val analyzesPrice: Long,

    val biomaterialsPrice: Long,

    val totalPrice: Long,

    val currency: Currency
)

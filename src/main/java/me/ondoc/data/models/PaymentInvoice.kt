/*
 * Serializable invoice snapshot holding price, currency, discount and how the charge splits
 * between discount, money, bonus points and unresolved amount; bonus fields stay mutable after
 * construction.
 */
package me.ondoc.data.models

import app.payment.models.DeferredPaymentModel as EventDeferredPayment
import java.io.Serializable

class PaymentInvoice(
    val id: Long,
    val price: Double,
    val currency: String?,
    val discountPercent: Double?,
    val amountChargedByDiscount: Double,
    val amountUnresolved: Double,
    val amountChargedByMoney: Double,
    val amountChargedByBonusPoints: Double,
    val isDiscountEnabled: Boolean,
    val completedAt: String? = null,
    val paymentType: InvoicePaymentType,
    val deferredPayment: EventDeferredPayment?,
    val merchantSettings: MerchantSettings,
) : Serializable {

    var bonusEnabled = false

    var bonusPointsUsed = 0

    /**
     * Truncates toward zero, so 12.9 gives 12, and a null discount gives 0.
     */
    fun percent() = discountPercent?.toInt() ?: 0
}

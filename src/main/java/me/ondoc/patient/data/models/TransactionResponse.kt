/*
 * Holds an invoice, merchant settings, payment method flags, session lifetime, clinic and optional
 * loyalty data. It converts them into a PaymentInfoWrapper, and the conversion also mutates the
 * invoice and the loyalty object in place.
 */
package me.ondoc.patient.data.models

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.MerchantSettings
import me.ondoc.data.models.PaymentInvoice

class TransactionResponse(
        val invoice: PaymentInvoice,

        val merchantSettings: MerchantSettings,

        val isPayByGooglePayAllowed: Boolean,
        val isPayBySavedCardsAllowed: Boolean,
        val isPayBySberbankOnlineAllowed: Boolean,
        val isPayBySbpAllowed: Boolean,
        val isCardSavingAllowed: Boolean,

        val sessionExpireInSeconds: Int,
        val clinic: ClinicModel,
        val loyalty: LoyaltyInfo? = null
) {
    /**
     * Arguments follow the PaymentInfoWrapper order: saved cards, Google Pay, Sberbank Online,
     * then SBP. Swapping two booleans still compiles but offers the wrong method. The returned
     * loyalty is the same object, with its currency set to the invoice currency.
     */
    fun toInfoWrapper() = PaymentInfoWrapper(
            isPayBySavedCardsAllowed,
            isPayByGooglePayAllowed,
            isPayBySberbankOnlineAllowed,
            isPayBySbpAllowed,
            TransactionInfo(
                    merchantSettings, invoice.id, isCardSavingAllowed, invoice.paymentType)
                    .apply {
                        // This sets bonusEnabled on the invoice itself, since TransactionInfo has
                        // no invoice member. It is true only when loyalty exists and both values
                        // are positive. For example, max 500 with balance 0 gives false, and so
                        // does null loyalty.
                        invoice.bonusEnabled = loyalty?.let {
                            it.maxAllowedBonusPoints > 0 && it.bonusPointsBalance > 0
                        } ?: false
                    },
            invoice,
            clinic,
            sessionExpireInSeconds,
            loyalty?.apply { currency = invoice.currency }
    )
}

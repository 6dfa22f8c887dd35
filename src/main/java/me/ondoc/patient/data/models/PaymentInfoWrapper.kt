/*
 * Bundles the offered payment methods with the transaction, invoice, clinic, session lifetime and
 * loyalty data. TransactionResponse.toInfoWrapper fills the four leading booleans by position.
 */
package me.ondoc.patient.data.models

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PaymentInvoice

class PaymentInfoWrapper(
        val savedCardAvailable: Boolean,
        val gpayAvailable: Boolean,
        val sberPayAvailable: Boolean,
        val sbpAvailable: Boolean,
        val transactionInfo: TransactionInfo,
        val discount: PaymentInvoice,
        val clinic: ClinicModel?,

        val sessionExpireInSeconds: Int,
        val loyalty: LoyaltyInfo?
)

/*
 * Serializable merchant payment settings: the provider and both connections are required, bank
 * details and currency may be null; as a plain class, equality is by reference.
 */
package me.ondoc.data.models

import java.io.Serializable

class MerchantSettings(
        val id: Long,
        val paymentProvider: PaymentProvider,
        val cloudPaymentsConnection: CloudPaymentsConnection,
        val sberbankConnection: SberbankConnection,
        val bankDetails: BankDetails?,
        val currency: CurrencyType?
) : Serializable

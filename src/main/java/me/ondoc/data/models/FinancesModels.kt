/*
 * Card payment counts as available if either connection is non-null.
 */
package me.ondoc.data.models

val MerchantSettings.isBankCardPaymentAvailable: Boolean
    get() = cloudPaymentsConnection != null || sberbankConnection != null

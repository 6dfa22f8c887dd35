/*
 * Data class wrapping one deep link string for Sberbank payment.
 */
package me.ondoc.patient.data.models

data class SberbankDeepLinkModel(val deeplink: String)

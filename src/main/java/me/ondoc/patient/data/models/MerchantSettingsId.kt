/*
 * Data class holding one nullable merchant settings identifier.
 */
package me.ondoc.patient.data.models

data class MerchantSettingsId(val merchantSettings: Long?)

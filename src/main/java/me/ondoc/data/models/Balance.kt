/*
 * Serializable balance with required currency; every other field is optional.
 */
package me.ondoc.data.models

import java.io.Serializable

data class Balance(val debt: Double? = null,
        val currency: String,
        val reserved: Double? = null,
        val available: Double? = null,
        val updatedAt: String? = null) : Serializable

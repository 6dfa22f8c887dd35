/*
 * Holds a profile's id, snils, name and email, any of which may be null.
 */
package me.ondoc.data.models

data class EsiaProfileModel(
    val id: String?,
    val snils: String?,
    val name: String?,
    val email: String?
)

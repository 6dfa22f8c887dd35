/*
 * Immutable suggestion entry that refers to a medicament by id, with optional title texts.
 */
package me.ondoc.data.models

data class MedicamentSuggestionModel(
    val medicamentId: Long,
    val title: String?,
    val subTitle: String?,
    val isHomeopathy: Boolean
)

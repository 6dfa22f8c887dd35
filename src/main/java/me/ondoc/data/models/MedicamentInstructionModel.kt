/*
 * Immutable medicament leaflet data: the name and company are required, while the active
 * ingredient and each info section may be null.
 */
package me.ondoc.data.models

data class MedicamentInstructionModel(
    val name: String,
    val company: String,
    val activeIngredient: String?,
    val interactionsInfo: String?,
    val indicationsInfo: String?,
    val contraindicationsInfo: String?,
    val sideEffectsInfo: String?,
    val receptionInfo: String?,
    val specialInfo: String?,
    val isHomeopathy: Boolean
)

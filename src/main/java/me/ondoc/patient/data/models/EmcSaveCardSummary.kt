/*
 * Holds one flag telling whether linking a saved card is required.
 */
package me.ondoc.patient.data.models

class EmcSaveCardSummary(
    val isSavedCardLinkingRequired: Boolean
)

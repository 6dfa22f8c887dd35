/*
 * Carries allergy input whose attached files are referenced by Long ids rather than FileModel
 * objects.
 */
package me.ondoc.data.models

class AllergyRequestModel(
        val allergen: String? = null, // аллерген
        val state: String? = null, // сила аллергии
        val files: List<Long>? = null
)

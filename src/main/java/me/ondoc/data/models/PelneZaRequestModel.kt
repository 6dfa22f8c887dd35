/*
 * Carries request fields mirroring PelneZaModel, but doctor, clinic, teeth and files are Long ids
 * and every field is optional.
 */
package me.ondoc.data.models

class PelneZaRequestModel(
    val doctor: Long? = null,
    val clinic: Long? = null,
    val madeAt: String? = null,
    val teeth: List<Long>? = null,
    val diagnosis: String? = null,
    val complaints: String? = null,
    val conclusion: String? = null,
    val recommendations: String? = null,
    val anamnesis: String? = null,
    val files: List<Long>? = null
)

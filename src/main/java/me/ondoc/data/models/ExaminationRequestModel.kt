/*
 * Immutable payload describing an examination, where every field defaults to null. Clinic, doctor,
 * medical direction and files are referenced by Long ids instead of models.
 */
package me.ondoc.data.models

import me.ondoc.data.models.local.LocalLinkModel

class ExaminationRequestModel(
        val name: String? = null,
        val medicalDirection: Long? = null,
        val madeAt: String? = null,
        val diagnosis: String? = null,
        val complaints: String? = null,
        val caseHistory: String? = null,
        val conclusion: String? = null,
        val recommendations: String? = null,
        val files: List<Long>? = null,
        val clinic: Long? = null,
        val doctor: Long? = null,
        val links: List<LocalLinkModel>? = null
)

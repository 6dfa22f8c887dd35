/*
 * Request payload for an analysis, where clinic, doctor and files are given as Long ids,
 * indicators as LocalAnalysisIndicatorModel entries, and every field defaults to null.
 */
package me.ondoc.data.models

import me.ondoc.data.models.local.LocalAnalysisIndicatorModel

class AnalysisRequestModel(val madeAt: String? = null,
                           val data: List<LocalAnalysisIndicatorModel>? = null,
                           val title: String? = null,
                           val clinic: Long? = null,
                           val doctor: Long? = null,
                           val files: List<Long>? = null,
                           val reportText: String? = null)

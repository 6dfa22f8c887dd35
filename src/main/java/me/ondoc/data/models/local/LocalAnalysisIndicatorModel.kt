package me.ondoc.data.models.local

import me.ondoc.data.models.AnalysisIndicatorEditingModel
import java.io.Serializable

/**
 * One analysis indicator as the edit screen holds it and as it is sent in an analysis's data.
 */
class LocalAnalysisIndicatorModel : Serializable {
    var title: String? = null
    var value: String? = null
    var normal: String? = null
    var unit: String? = null
    var comment: String? = null

    /**
     * The id is not carried over, so the result keeps -1 until the caller sets it.
     */
    fun toEditingModel(): AnalysisIndicatorEditingModel =
        AnalysisIndicatorEditingModel().also {
            it.title = title
            it.value = value
            it.normal = normal
            it.unit = unit
            it.comment = comment
        }
}

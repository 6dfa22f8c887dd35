/*
 * Holds one analysis indicator as a Realm object keyed by id, with text fields for title, value,
 * normal, unit and comment. A managed instance can be turned into a new
 * AnalysisIndicatorEditingModel for editing.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class AnalysisIndicatorDetailsModel: RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L


    var title: String? = null
    var value: String? = null
    var normal: String? = null
    var unit: String? = null
    var comment: String? = null

    fun toEditingModel(): AnalysisIndicatorEditingModel {
        val analysisIndicator = this.realm.copyFromRealm(this)
        // Only the five text fields are carried over, so the editing model keeps the default id of
        // -1.
        return AnalysisIndicatorEditingModel().also {
            it.title = analysisIndicator.title
            it.value = analysisIndicator.value
            it.normal = analysisIndicator.normal
            it.unit = analysisIndicator.unit
            it.comment = analysisIndicator.comment
        }
    }

    companion object: p0_2<AnalysisIndicatorDetailsModel> {
        override val clazz: Class<AnalysisIndicatorDetailsModel> = AnalysisIndicatorDetailsModel::class.java
    }
}

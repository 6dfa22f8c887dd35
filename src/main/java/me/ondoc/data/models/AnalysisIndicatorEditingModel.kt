/*
 * Editable analysis indicator stored as a Realm object keyed by id. It is built either from JSON,
 * which sets only title and unit, or from AnalysisIndicatorDetailsModel. toLocalModel copies its
 * five text fields into a LocalAnalysisIndicatorModel, and clear wipes every stored instance.
 */
package me.ondoc.data.models

import com.google.gson.JsonElement
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel
import app.datetime.JsonFields

open class AnalysisIndicatorEditingModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L

    var title: String? = null
    var normal: String? = null
    var unit: String? = null
    var value: String? = null
    var comment: String? = null

    fun toLocalModel(): LocalAnalysisIndicatorModel {
        // copyFromRealm needs a managed object, so an instance from parseFromJson has to be stored
        // in a Realm first.
        val analysisIndicator = this.realm.copyFromRealm(this)
        return LocalAnalysisIndicatorModel().also {
            it.title = analysisIndicator.title
            it.value = analysisIndicator.value
            it.normal = analysisIndicator.normal
            it.unit = analysisIndicator.unit
            it.comment = analysisIndicator.comment
        }
    }

    companion object : p0_2<AnalysisIndicatorEditingModel> {

        override val clazz: Class<AnalysisIndicatorEditingModel> = AnalysisIndicatorEditingModel::class.java

        fun clear(realm: Realm) {
            // Realm allows this deletion only inside a write transaction on the given instance.
            realm.where(clazz).findAll().deleteAllFromRealm()
        }

        fun parseFromJson(json: JsonElement): AnalysisIndicatorEditingModel {
            return AnalysisIndicatorEditingModel().also { model ->
                val jroot = json.asJsonObject
                val jf = JsonFields
                // The element must be a JSON object; value, normal and comment stay null and id
                // stays -1.
                model.title = jf.getString(jroot, MODEL_FIELD_TITLE)
                model.unit = jf.getString(jroot, MODEL_FIELD_UNIT)
            }
        }

        private const val MODEL_FIELD_TITLE = "title"
        private const val MODEL_FIELD_UNIT = "unit"
    }
}

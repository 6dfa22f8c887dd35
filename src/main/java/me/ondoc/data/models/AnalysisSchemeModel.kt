/*
 * Analysis scheme made of a title and indicator templates read from JSON. parseFromJson reads the
 * title and, when a properties object is present, turns each of its values into an
 * AnalysisIndicatorEditingModel. properties stays an empty list when the key is missing.
 */
package me.ondoc.data.models

import com.google.gson.JsonElement
import app.datetime.JsonFields

open class AnalysisSchemeModel {

    var title: String? = null

    var properties: List<AnalysisIndicatorEditingModel> = listOf()


    companion object {

        fun parseFromJson(json: JsonElement): AnalysisSchemeModel {
            return AnalysisSchemeModel().also { model ->
                val jroot = json.asJsonObject
                val jf = JsonFields
                model.title = jf.getString(jroot, MODEL_FIELD_TITLE)
                if (jroot.has(MODEL_FIELD_PROPERTIES)) {
                    val list = mutableListOf<AnalysisIndicatorEditingModel>()
                    // properties must be a JSON object; its keys are discarded and only each value
                    // is parsed, in keySet order.
                    val jproperties = jroot.getAsJsonObject(MODEL_FIELD_PROPERTIES)
                    jproperties.keySet().forEach { key ->
                        val el = jproperties.get(key)
                        val analysisIndicatorEditingModel =
                            AnalysisIndicatorEditingModel.parseFromJson(el)
                        list.add(analysisIndicatorEditingModel)
                    }
                    model.properties = list
                }
            }
        }

        private const val MODEL_FIELD_TITLE = "title"
        private const val MODEL_FIELD_PROPERTIES = "properties"
    }
}

/*
 * Turns a JSON element into a SurveyQuestionModel: id, type and title are read here, then the
 * subclass fills in the answer part from the same JSON object and returns the result.
 */
package me.ondoc.data.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import jsonutil.JsonValues

abstract class BaseQuestionParser {

    fun parse(jsonElement: JsonElement): SurveyQuestionModel =
        jsonElement.takeIf { it.isJsonObject }?.asJsonObject?.let {
            with(JsonValues) {
                val model = SurveyQuestionModel()
                // A missing id becomes -1.
                model.id = it.getLong("id") ?: -1
                model.type = it.getString("type")
                model.title = it.getString("title")
                parseAnswerPart(
                    parsedQuestion = model,
                    jsonObject = it,
                )
            }
        } ?: run { SurveyQuestionModel() }

    abstract fun parseAnswerPart(
        parsedQuestion: SurveyQuestionModel,
        jsonObject: JsonObject,

        ): SurveyQuestionModel

}

/*
 * Fills the answer part of a one-of-many survey question by reading the "options" string list and
 * "answerIndex" integer from the JSON, then returns the same model it was given.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class OneOfManyQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {

        JsonFields.let {
            parsedQuestion.options = it.getStringList(jsonObject, "options")
            parsedQuestion.answerIndex = it.getInteger(jsonObject, "answerIndex")
        }

        return parsedQuestion
    }
}

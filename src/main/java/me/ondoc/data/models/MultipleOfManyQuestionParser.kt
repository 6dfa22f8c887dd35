/*
 * Reads the "options" strings and "answerIndexes" integers from a question's JSON into the passed
 * model, then returns that same mutated instance.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class MultipleOfManyQuestionParser : BaseQuestionParser() {
    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        val jsonFields = JsonFields
        parsedQuestion.options = jsonFields.getStringList(jsonObject, "options")
        parsedQuestion.answerIndexes = jsonFields.getIntegerList(jsonObject, "answerIndexes")
        return parsedQuestion
    }
}

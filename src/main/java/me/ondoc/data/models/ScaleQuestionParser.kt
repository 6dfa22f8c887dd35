/*
 * Fills a scale question's answer by reading the integer "answer" field from the JSON into
 * answerIndex, then returns the same question object.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class ScaleQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        parsedQuestion.answerIndex = JsonFields.getInteger(jsonObject, "answer")
        return parsedQuestion
    }
}

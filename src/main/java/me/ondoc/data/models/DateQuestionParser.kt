/*
 * Sets a survey question's answerDate from the JSON field "answer" as a string, then returns that
 * same question object.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class DateQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        parsedQuestion.answerDate = JsonFields.getString(jsonObject, "answer")
        return parsedQuestion
    }
}

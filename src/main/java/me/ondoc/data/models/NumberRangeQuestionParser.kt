/*
 * Fills a range survey question's answerMin and answerMax from the matching JSON fields, read as
 * integers, and returns the same model.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class NumberRangeQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        parsedQuestion.answerMin = JsonFields.getInteger(jsonObject, "answerMin")
        parsedQuestion.answerMax = JsonFields.getInteger(jsonObject, "answerMax")

        return parsedQuestion
    }
}

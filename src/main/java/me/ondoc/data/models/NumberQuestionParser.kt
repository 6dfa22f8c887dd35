/*
 * Fills a numeric survey question's answerNumber from the JSON "answer" field, read as a long, and
 * returns the same model.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class NumberQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        parsedQuestion.answerNumber = JsonFields.getLong(jsonObject, "answer")
        return parsedQuestion
    }

}

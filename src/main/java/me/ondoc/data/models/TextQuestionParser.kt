/*
 * Fills a parsed survey question's answerText from the "answer" JSON field and returns the same
 * question instance it received.
 */
package me.ondoc.data.models

import app.datetime.JsonFields
import com.google.gson.JsonObject

class TextQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {

        parsedQuestion.answerText = JsonFields.getString(jsonObject, "answer")

        return parsedQuestion

    }

}

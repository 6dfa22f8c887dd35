/*
 * Question parser that reads no answer part and returns the parsed question unchanged for any
 * JSON.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject

class StubQuestionParser : BaseQuestionParser() {
    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        return parsedQuestion
    }
}

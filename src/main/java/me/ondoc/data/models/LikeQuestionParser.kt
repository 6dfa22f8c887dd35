/*
 * Reads a boolean "answer" field into the survey question's like answer.
 */
package me.ondoc.data.models

import com.google.gson.JsonObject
import app.datetime.JsonFields

class LikeQuestionParser : BaseQuestionParser() {

    override fun parseAnswerPart(parsedQuestion: SurveyQuestionModel, jsonObject: JsonObject): SurveyQuestionModel {
        parsedQuestion.answerLike = JsonFields.getBoolean(jsonObject, "answer")
        // Returns the same instance it was given, mutated in place.
        return parsedQuestion
    }

}

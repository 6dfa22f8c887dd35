/*
 * Lists the kinds of survey question, each read by Gson from the snake_case string in its
 * SerializedName annotation.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default enum handling, a wire value matching no annotation leaves the field null.
 */
enum class MedicalSurveyQuestionType {
    @SerializedName("one_of_many")
    ONE_OF_MANY,
    @SerializedName("multiple_of_many")
    MULTIPLE_OF_MANY,
    @SerializedName("number_range")
    NUMBER_RANGE,
    @SerializedName("date")
    DATE,
    @SerializedName("number")
    NUMBER,
    @SerializedName("text")
    TEXT,
    @SerializedName("scale_number_10")
    SCALE_NUMBER_10,
    @SerializedName("scale_number_5")
    SCALE_NUMBER_5,
    @SerializedName("scale_emoji_5")
    SCALE_EMOJI_5,
    @SerializedName("scale_star_5")
    SCALE_STAR_5,
    @SerializedName("like")
    LIKE,
    @SerializedName("empty")
    EMPTY
}

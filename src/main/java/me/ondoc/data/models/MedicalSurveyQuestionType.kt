package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

enum class MedicalSurveyQuestionType {
    @ApiField("one_of_many")
    ONE_OF_MANY,
    @ApiField("multiple_of_many")
    MULTIPLE_OF_MANY,
    @ApiField("number_range")
    NUMBER_RANGE,
    @ApiField("date")
    DATE,
    @ApiField("number")
    NUMBER,
    @ApiField("text")
    TEXT,
    @ApiField("scale_number_10")
    SCALE_NUMBER_10,
    @ApiField("scale_number_5")
    SCALE_NUMBER_5,
    @ApiField("scale_emoji_5")
    SCALE_EMOJI_5,
    @ApiField("scale_star_5")
    SCALE_STAR_5,
    @ApiField("like")
    LIKE,
    @ApiField("empty")
    EMPTY
}

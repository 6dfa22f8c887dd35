package me.ondoc.data.models

/**
 * The answer sent for the current survey question; only the field of the question's type is set.
 */
class MedicalSurveyAnswer {
    var oneOfMany: StringAnswer? = null
    var multipleOfMany: IndexesAnswer? = null
    var numberRange: MinMaxAnswer? = null
    var date: DateAnswer? = null
    var number: IntegerAnswer? = null
    var text: StringAnswer? = null
    var scaleNumber10: IntegerAnswer? = null
    var scaleNumber5: IntegerAnswer? = null
    var scaleEmoji5: IntegerAnswer? = null
    var scaleStar5: IntegerAnswer? = null
    var like: BooleanAnswer? = null
}

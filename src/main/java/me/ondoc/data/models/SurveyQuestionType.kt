/*
 * Lists the question types a survey can contain and maps each one to its lowercase wire name and
 * to the parser that builds a SurveyQuestionModel from JSON. fromType is the lookup used by the
 * model's type checks and by parserFromType.
 */
package me.ondoc.data.models

enum class SurveyQuestionType {
    ONE_OF_MANY,
    MULTIPLE_OF_MANY,
    NUMBER_RANGE,
    DATE,
    NUMBER,
    TEXT,
    SCALE_NUMBER_10,
    SCALE_NUMBER_5,
    SCALE_EMOJI_5,
    SCALE_STAR_5,
    LIKE,
    EMPTY,
    FINAL;

    /**
     * Lowercases the constant name, so SCALE_STAR_5 becomes scale_star_5, and fromType matches
     * incoming strings against these values.
     */
    fun serverName(): String {
        return name.lowercase()
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so SCALE_STAR_5 in capitals or a null type fails.
         * Any unmatched value throws IllegalStateException through error instead of returning a
         * default.
         */
        fun fromType(type: String?): SurveyQuestionType {
            return when (type) {
                ONE_OF_MANY.serverName() -> ONE_OF_MANY
                MULTIPLE_OF_MANY.serverName() -> MULTIPLE_OF_MANY
                NUMBER_RANGE.serverName() -> NUMBER_RANGE
                DATE.serverName() -> DATE
                NUMBER.serverName() -> NUMBER
                TEXT.serverName() -> TEXT
                SCALE_NUMBER_10.serverName() -> SCALE_NUMBER_10
                SCALE_NUMBER_5.serverName() -> SCALE_NUMBER_5
                SCALE_EMOJI_5.serverName() -> SCALE_EMOJI_5
                SCALE_STAR_5.serverName() -> SCALE_STAR_5
                LIKE.serverName() -> LIKE
                EMPTY.serverName() -> EMPTY
                FINAL.serverName() -> FINAL
                else -> error("Unrecognized question type $type")
            }
        }

        /**
         * Returns a new parser on each call. The four scale types share ScaleQuestionParser, and
         * EMPTY and FINAL share StubQuestionParser.
         */
        fun parserFromType(type: String?): BaseQuestionParser {
            return when (fromType(type)) {
                ONE_OF_MANY -> OneOfManyQuestionParser()
                MULTIPLE_OF_MANY -> MultipleOfManyQuestionParser()
                NUMBER_RANGE -> NumberRangeQuestionParser()
                DATE -> DateQuestionParser()
                NUMBER -> NumberQuestionParser()
                TEXT -> TextQuestionParser()
                SCALE_NUMBER_5, SCALE_NUMBER_10, SCALE_EMOJI_5, SCALE_STAR_5 -> ScaleQuestionParser()
                LIKE -> LikeQuestionParser()
                EMPTY, FINAL -> StubQuestionParser()
            }
        }
    }
}

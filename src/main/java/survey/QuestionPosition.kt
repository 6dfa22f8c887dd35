package survey

/**
 * Where the shown question stands in the survey: the first one, one in between, or the last.
 */
enum class QuestionPosition {
    FIRST,
    MIDDLE,
    LAST,
}

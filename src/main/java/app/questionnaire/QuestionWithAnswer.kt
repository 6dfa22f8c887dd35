/*
 * Pairs a question with its answer, where null means unanswered.
 */
package app.questionnaire

data class QuestionWithAnswer(
    val question: Question,
    val isAnsweredYes: Boolean?,
)

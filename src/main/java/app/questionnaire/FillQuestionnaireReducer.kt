/*
 * Rebuilds the questionnaire state after an answer: applyEventOrUpdate skips an answer identical
 * to one already recorded, otherwise its lambda runs applyAnswer, which cuts the list at the
 * answered question and may add the next one.
 */
package app.questionnaire

import kotlin.collections.plus

// Leaves the state as it is when the question already carries the same answer
internal fun FillQuestionnaireState.applyEventOrUpdate(
    event: QuestionAnswered,
    updateState: () -> FillQuestionnaireState,
): FillQuestionnaireState {
    val alreadyAnsweredQuestion = questions.filter { q -> q.isAnsweredYes != null }
    val answered = alreadyAnsweredQuestion.firstOrNull { q -> q.question == event.question }

    // An unanswered or absent question gives null here, which never equals the event's Boolean, so
    // updateState runs.
    return if (answered?.isAnsweredYes == event.isAnsweredYes) {
        this
    } else {
        updateState()
    }
}

internal fun FillQuestionnaireState.applyAnswer(
    answeredQuestion: Question,
    isAnsweredYes: Boolean,
    onAllNegative: (FillQuestionnaireState) -> FillQuestionnaireState,
): FillQuestionnaireState {
    val answeredQuestionIndex = Question.entries.indexOf(answeredQuestion)
    val isAnsweredLastQuestion = answeredQuestionIndex == Question.entries.size - 1

    // List positions are assumed to follow enum order. With three questions, a no to the second
    // keeps the first, sets the second to no and adds the third unanswered, while a yes drops
    // everything after the second.
    val newState = copy(
        questions = questions.take(answeredQuestionIndex)
            .plus(QuestionWithAnswer(answeredQuestion, isAnsweredYes))
            .plus(
                if (isAnsweredYes || isAnsweredLastQuestion) emptyList()
                else listOf(QuestionWithAnswer(Question.entries[answeredQuestionIndex + 1], null))
            ),
        isDraneLioVisible = isAnsweredYes,
    )

    return if (isAnsweredLastQuestion && !isAnsweredYes) {
        onAllNegative(newState)
    } else {
        newState
    }
}

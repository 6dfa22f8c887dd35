/*
 * Picks the card fragment for a survey question from its type and passes the question id so each
 * card can look up its own question.
 */
package survey.cards

import androidx.fragment.app.Fragment
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveyQuestionType

fun createFragment(question: SurveyQuestionModel): Fragment {
    // The when is an expression over the enum with no else branch, so every new SurveyQuestionType
    // constant needs a branch here or the code stops compiling.
    return when (SurveyQuestionType.fromType(question.type)) {
        SurveyQuestionType.ONE_OF_MANY -> OneOfManyQuestionFragment.newInstance(question.id)
        SurveyQuestionType.MULTIPLE_OF_MANY -> MultipleChoiceQuestionFragment.newInstance(question.id)
        SurveyQuestionType.NUMBER_RANGE -> NumberRangeQuestionFragment.newInstance(question.id)
        SurveyQuestionType.DATE -> DateQuestionFragment.newInstance(question.id)
        SurveyQuestionType.NUMBER -> NumberQuestionFragment.newInstance(question.id)
        SurveyQuestionType.TEXT -> TextQuestionFragment.newInstance(question.id)
        // Both number scales share one fragment and differ only in the passed maximum, 10 here and
        // 5 below.
        SurveyQuestionType.SCALE_NUMBER_10 -> NumberScaleQuestionFragment.newInstance(question.id, 10)
        SurveyQuestionType.SCALE_NUMBER_5 -> NumberScaleQuestionFragment.newInstance(question.id, 5)
        SurveyQuestionType.SCALE_EMOJI_5 -> EmotionScaleQuestionFragment.newInstance(question.id)
        SurveyQuestionType.SCALE_STAR_5 -> RatingQuestionFragment.newInstance(question.id)
        SurveyQuestionType.LIKE -> SingleChoiceQuestionFragment.newInstance(question.id)
        // The final card gets the session id, not the question id, and the empty card gets no
        // arguments.
        SurveyQuestionType.FINAL -> FinalCardSurveyFragment.newInstance(question.sessionId)
        SurveyQuestionType.EMPTY -> EmptyQuestionFragment()
    }
}

/*
 * View side of the two-choice question, typed to its option view models.
 */
package survey3

import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

interface TextWithIndexAnswersView : SurveyQuestionAnswersView<TextWithIndexAnswerViewModel>

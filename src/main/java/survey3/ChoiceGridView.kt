/*
 * Answers view contract for text-with-index items, which VariantsChoicePresenter's view must
 * implement.
 */
package survey3

import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

interface ChoiceGridView : SurveyQuestionAnswersView<TextWithIndexAnswerViewModel>

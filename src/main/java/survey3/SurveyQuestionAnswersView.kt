/*
 * View side of a multiple-option question: shows the options, the selected ones keyed by a
 * nullable Long, and the title.
 */
package survey3

import app.mvp.CaptchaView
import java.util.HashMap
import me.ondoc.patient.data.models.vm.SurveyQuestionAnswerViewModel

interface SurveyQuestionAnswersView<Model : SurveyQuestionAnswerViewModel?> : CaptchaView {

    fun showOptions(options: List<Model>)

    fun showSelectedItems(selectedItems: HashMap<Long?, Model>)

    fun setTitle(title: String)

}

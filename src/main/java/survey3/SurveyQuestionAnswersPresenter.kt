/*
 * Base for question presenters that offer a list of named options: subclasses supply the names,
 * turn each into a view model, and work out which are already selected, while updateView pushes
 * the title, options and selection to the view.
 */
package survey3

import java.util.HashMap
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.data.models.vm.SurveyQuestionAnswerViewModel

abstract class SurveyQuestionAnswersPresenter<Model: SurveyQuestionAnswerViewModel, View: SurveyQuestionAnswersView<Model>> : SurveyQuestionBasePresenter<View>(), SurveyQuestionContract<View> {

    abstract fun getOptionNames(): List<String>?

    abstract fun createOption(name: String, index: Int): Model

    override fun updateView() {
        val surveyQuestion = getSurveyQuestion() ?: return
        val currentView = view ?: return
        surveyQuestion.title?.let { currentView.setTitle(it) }

        val optionList = getOptionNames()
        // With no names or an empty list, the view gets only the title.
        if (optionList != null && optionList.isNotEmpty()) {
            currentView.showOptions(createOptions(optionList))

            currentView.showSelectedItems(createSelectedItems(optionList, surveyQuestion))
        }
    }

    /**
     * Each option gets its position as index, so names [a, b] become createOption(a, 0) and
     * createOption(b, 1).
     */
    open fun createOptions(options: List<String>): List<Model> {
        val optionList = mutableListOf<Model>()
        options.forEachIndexed { index, option ->
            optionList.add(createOption(option, index))
        }

        return optionList
    }

    abstract fun createSelectedItems(options: List<String>, surveyQuestion: SurveyQuestionModel?): HashMap<Long?, Model>

}

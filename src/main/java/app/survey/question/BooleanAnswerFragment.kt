/*
 * Offers a yes/no question as a two-column grid of two options and turns the chosen one into a
 * boolean answer. Each option keeps its boolean as text in its name, so createAnswer reads the
 * choice back by parsing that name. bindQuestion restores a stored boolValue by rebuilding the
 * matching option. The options are loaded once the view has been created.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.DimenIds
import app.widgets.GridSpacingDecoration
import app.widgets.SelectionMode
import me.ondoc.data.models.BooleanAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class BooleanAnswerFragment : SingleChoiceQuestionFragment() {

    private var answerType = SelectionMode.SINGLE

    /**
     * The id comes from Boolean.hashCode(), so true gets 1231 and false gets 1237, and the name is
     * "true" or "false".
     */
    private fun createBooleanOption(answer: Boolean): TextWithIndexAnswerViewModel {
        val title = if (answer) R.string.answer_yes else R.string.answer_no
        val id = answer.hashCode()
        return TextWithIndexAnswerViewModel(answer.toString(), id, title)
    }

    override fun createItemDecoration(): GridSpacingDecoration {
        return GridSpacingDecoration(requireActivity(), DimenIds.margin_three_quarters)
    }

    override fun createLayoutManager(): GridLayoutManager? {
        return GridLayoutManager(context, 2)
    }

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        // A null boolValue leaves the selection untouched; otherwise the rebuilt option is keyed
        // by its own hashCode() widened to Long.
        questionAnswer.answer?.boolValue?.let {
            createBooleanOption(it).run {
                vAdapter?.restoreSelection(hashMapOf(hashCode().toLong() to this))
            }
        }
    }

    fun loadOptions() {
        val items = arrayListOf(
            createBooleanOption(true),
            createBooleanOption(false)
        )
        vAdapter?.replaceItems(items)
    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        // Only the first selected option counts: a name of "true" gives true, "false" gives false,
        // and no selection gives null.
        return vAdapter
            ?.getSelectedMap()?.values
            ?.firstOrNull()
            ?.name
            ?.toBoolean()
            ?.let {
                MedicalSurveyAnswer().apply { like = BooleanAnswer(it) }
            }
    }

    override fun getSelectionMode(): SelectionMode {
        return answerType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOptions()
    }

    companion object
}

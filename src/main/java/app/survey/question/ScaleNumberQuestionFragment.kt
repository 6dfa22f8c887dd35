/*
 * Presents a numbered single-choice scale as a five-column grid of items 1 to N, where N comes
 * from a fragment argument and defaults to 10. Items are published to the adapter once the view is
 * created. Binding a saved answer rebuilds one item with the same number and hands it to the
 * adapter as the selection, keyed by its hash code. The answer is the selected item's index,
 * stored in the ten-point field when N is 10 and in the five-point field otherwise.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.intArgument
import app.resources.DimenIds
import app.widgets.GridSpacingDecoration
import app.widgets.SelectionMode
import me.ondoc.data.models.IntegerAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class ScaleNumberQuestionFragment : SingleChoiceQuestionFragment() {

    companion object {
        private const val EXTRA_SIZE = "extra_size"
        private const val DEFAULT_SIZE = 10
        fun newInstance(variants: Int) = ScaleNumberQuestionFragment().apply {
            arguments = bundleOf(EXTRA_SIZE to variants)
        }
    }

    private val selectionMode = SelectionMode.SINGLE

    private val variantCount: Int by intArgument(EXTRA_SIZE, DEFAULT_SIZE)

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        questionNameLabel.text = questionAnswer.question.title
        // Only the title and the saved selection are applied here, and super.bindQuestion is not
        // called; with no saved answer nothing is selected.
        questionAnswer.answer?.intValue?.let { answer ->
            createItem(answer).also { item ->
                publishSelection(hashMapOf(item.hashCode().toLong() to item))
            }
        }
    }

    // Five answer items per row
    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 5)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(
            requireActivity(),
            DimenIds.margin_quarter
        )
    }

    override fun createAnswer(): MedicalSurveyAnswer? {
        return getSelectedIndex()?.let { index ->
            MedicalSurveyAnswer().also { answer ->
                if (getSize() == 10) {
                    // Any size other than 10, such as 5 or 7, lands in the five-point field.
                    answer.scaleNumber10 = IntegerAnswer(index)
                } else {
                    answer.scaleNumber5 = IntegerAnswer(index)
                }
            }
        }
    }

    fun publishItems() {
        getAdapter()?.replaceItems(buildItems())
    }

    private fun buildItems(): List<TextWithIndexAnswerViewModel> {
        // For size 5 this gives items titled "1" to "5", each with an index equal to its title.
        return (1..getSize()).map { createItem(it) }
    }

    fun publishSelection(selectedItems: HashMap<Long, TextWithIndexAnswerViewModel>) {
        getAdapter()?.restoreSelection(selectedItems)
    }

    // 77001 is the view type of a numbered answer item
    private fun createItem(index: Int) = TextWithIndexAnswerViewModel(
        title = index.toString(),
        index = index,
        viewType = 77001
    )

    override fun getSelectionMode(): SelectionMode {
        return selectionMode
    }

    fun getSelectedIndex(): Int? {
        // Takes the first selected item's index, or null when there is no adapter or no selection.
        return getAdapter()?.getSelectedMap()?.values?.firstOrNull()?.index
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publishItems()
    }

    fun getSize(): Int {
        return variantCount
    }
}

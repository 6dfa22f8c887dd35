/*
 * Shows a five-point emoji scale in a single row of five grid columns and stores the pick as an
 * integer from 1 to 5. Options are built from their position and put into the adapter when the
 * view is created. A stored intValue is restored by rebuilding the option for that number, and
 * createAnswer returns the index of the selected option.
 */
package app.survey.question

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.widgets.GridSpacingDecoration
import app.widgets.SelectionMode
import me.ondoc.data.models.IntegerAnswer
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyQuestionAnswer
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class EmojiScaleFragment : SingleChoiceQuestionFragment() {

    private var answerType = SelectionMode.SINGLE

    /**
     * Maps a scale position to its option. Any value outside 1 to 4, such as 0 or 9, falls through
     * to the fifth option, so a stored out-of-range number restores as the top choice.
     */
    private fun createEmojiOption(answerIndex: Int): TextWithIndexAnswerViewModel {
        return when (answerIndex) {
            1 -> TextWithIndexAnswerViewModel("77002", 1, R.string.emoji_angry)
            2 -> TextWithIndexAnswerViewModel("77003", 2, R.string.emoji_sad)
            3 -> TextWithIndexAnswerViewModel("77004", 3, R.string.emoji_normal)
            4 -> TextWithIndexAnswerViewModel("77005", 4, R.string.emoji_good)
            else -> TextWithIndexAnswerViewModel("77006", 5, R.string.emoji_very_good)
        }
    }

    override fun createLayoutManager(): GridLayoutManager? {
        return GridLayoutManager(context, 5)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(requireActivity(), DimenIds.margin_tiny)
    }

    private fun loadOptions(): List<TextWithIndexAnswerViewModel> {
        return (1..5).map {
            createEmojiOption(it)
        }
    }

    override fun bindQuestion(questionAnswer: MedicalSurveyQuestionAnswer) {
        super.bindQuestion(questionAnswer)

        questionAnswer.answer?.intValue?.let {
            createEmojiOption(it).run {
                vAdapter?.restoreSelection(hashMapOf(hashCode().toLong() to this))
            }
        }
    }

    /**
     * Sends the selected option's index rather than its name, so the answer is 1 to 5; with
     * nothing selected the result is null.
     */
    override fun createAnswer(): MedicalSurveyAnswer? {
        return vAdapter
            ?.getSelectedMap()?.values
            ?.firstOrNull()
            ?.index
            ?.let {
                MedicalSurveyAnswer().apply { scaleEmoji5 = IntegerAnswer(it) }
            }
    }

    override fun getSelectionMode(): SelectionMode {
        return answerType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vAdapter?.replaceItems(loadOptions())
    }

    companion object
}

/*
 * Holder for a text or number answer drawn as a bold TextView; it shows model.name and reflects
 * selection through the view's selected state. It inflates the same layouts and behaves like
 * SelectableTextAnswerViewHolder, but it derives from SelectableViewHolder instead of
 * PositionedViewHolder. TextAnswerAdapter creates it for view type 77001 and for every unlisted
 * view type.
 */
package ui.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.setBoldFont
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class TextAnswerViewHolder(view: View) : SelectableViewHolder<TextWithIndexAnswerViewModel>(view) {
    val answerView by holderView<TextView>(ResourceIds.isa_tv_answer)

    /**
     * Starts as a stub, so model is non-null before the first bind.
     */
    override var model: TextWithIndexAnswerViewModel = TextWithIndexAnswerViewModel.createStub()

    init {
        // The font is applied once, so recycled holders keep it across binds.
        answerView.setBoldFont()
    }

    override fun setSelected2(isSelected: Boolean) {
        answerView.isSelected = isSelected
    }

    fun bind(model: TextWithIndexAnswerViewModel) {
        this.model = model
        answerView.text = model.name
    }

    companion object {
        fun createNumber(inflater: LayoutInflater, parent: ViewGroup): TextAnswerViewHolder {
            // With attachToRoot false, the parent gives layout params only, and the list attaches
            // the view itself.
            val view = inflater.inflate(LayoutIds.item_survey_answer_number, parent, false)
            return TextAnswerViewHolder(view)
        }

        fun createText(inflater: LayoutInflater, parent: ViewGroup): TextAnswerViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_text, parent, false)
            return TextAnswerViewHolder(view)
        }
    }
}

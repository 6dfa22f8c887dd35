/*
 * Shows one answer as a bold TextView whose selected state mirrors the holder's selection. Both
 * factories inflate a layout (number or text) that must provide the isa_tv_answer view, because
 * the holder looks it up by that id. bind stores the model and writes its name into the view;
 * until then the model is a stub and the text is whatever the layout holds.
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
import app.widgets.PositionedViewHolder
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class SelectableTextAnswerViewHolder(view: View) : PositionedViewHolder<TextWithIndexAnswerViewModel>(view) {
    private val answerView by holderView<TextView>(ResourceIds.isa_tv_answer)

    override var model: TextWithIndexAnswerViewModel = TextWithIndexAnswerViewModel.createStub()

    init {
        // The font is set once, at construction, so a recycled holder keeps it across binds.
        answerView.setBoldFont()
    }

    override fun setSelected2(isSelected: Boolean) {
        // Selection changes only the view's selected state, never its text.
        answerView.isSelected = isSelected
    }

    fun bind(model: TextWithIndexAnswerViewModel) {
        this.model = model
        answerView.text = model.name
    }

    companion object {
        fun createNumber(inflater: LayoutInflater, parent: ViewGroup): SelectableTextAnswerViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_number, parent, false)
            return SelectableTextAnswerViewHolder(view)
        }

        fun createText(inflater: LayoutInflater, parent: ViewGroup): SelectableTextAnswerViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_answer_text, parent, false)
            return SelectableTextAnswerViewHolder(view)
        }
    }
}

/*
 * Fills a RecyclerView row for one survey question and reports taps by question index; create
 * inflates the row, and bind runs for each model the row shows.
 */
package ui.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.SurveyQuestionViewModel

/**
 * One survey question row: its numbered title and a mark once it is answered. A tap selects the
 * question by its index.
 */
class SurveyQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val nameView by holderView<TextView>(ResourceIds.isq_tv_name)
    private val answeredView by holderView<ImageView>(ResourceIds.isq_iv_answered)

    fun bind(model: SurveyQuestionViewModel, callbacks: SelectionCallbacks<Int>) {
        // The index is zero-based but shown one-based: index 0 with title "Pain" gives "1. Pain",
        // and a null title gives "1. ".
        nameView.text = "${model.index + 1}. ${model.title.orEmpty()}"
        // INVISIBLE rather than GONE, so the mark keeps its space whether the question is answered
        // or not.
        answeredView.visibility = if (model.isAnswered) View.VISIBLE else View.INVISIBLE
        // Set again on every bind, replacing the earlier listener, so a recycled row reports the
        // question it shows now.
        itemView.setOnClickListener { callbacks.onSelected(model.index) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SurveyQuestionViewHolder {
            val view = inflater.inflate(LayoutIds.item_survey_question, parent, false)
            return SurveyQuestionViewHolder(view)
        }
    }
}

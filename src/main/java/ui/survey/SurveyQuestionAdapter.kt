/*
 * Lists survey questions in a header/footer adapter. Each row is bound by
 * SurveyQuestionViewHolder, which also receives this adapter. Every row gets the same holder
 * class, whatever its viewType. Item ids come straight from each question's id, so distinct
 * questions need distinct ids for the id selector to tell them apart.
 */
package ui.survey

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.SurveyQuestionViewModel

class SurveyQuestionAdapter(
    context: Context,
    callbacks: SelectionCallbacks<in Int>
) : HeaderFooterAdapter<SurveyQuestionViewModel, Int>(context, callbacks) {
    object IdFunction : Function1<SurveyQuestionViewModel, Long> {
        override operator fun invoke(p1: SurveyQuestionViewModel): Long {
            return p1.id
        }
    }

    override fun getIdSelector(): Function1<SurveyQuestionViewModel, Long>
        = IdFunction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SurveyQuestionViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The hard cast on the next line throws ClassCastException if a holder of any other class
        // reaches this method.
        val item = getItem(position)
        (holder as SurveyQuestionViewHolder).bind(item, this)
    }
}

/*
 * Selectable list adapter for answer models. It maps each item's viewType to one of three holder
 * families: TextAnswerViewHolder for text or number, EmotionViewHolder for five emotion layouts,
 * or SelectableTextAnswerViewHolder, imported as BaseViewModel2. createHolder picks the layout and
 * bindHolder dispatches by holder class. In single-selection mode, onBindViewHolder also reapplies
 * the selected state. items2 reads back the chosen items.
 */
package ui.survey

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionCallbacks
import app.widgets.SelectionMode
import ui.survey.SelectableTextAnswerViewHolder as BaseViewModel2
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class TextAnswerAdapter(
        context: Context,
        selectionMode: SelectionMode,
        callbacks: SelectionCallbacks<in TextWithIndexAnswerViewModel> = EmptyAnswerCallbacks()
) : SelectableAdapter<TextWithIndexAnswerViewModel, TextWithIndexAnswerViewModel>(context, selectionMode, callbacks) {
    override fun getItemType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Ids come from hashCode, so equal models, or colliding hashes, share an id.
     */
    override fun getIdSelector() = HashKeyFunction

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first; then, in SINGLE mode only, the highlight is recomputed from
        // isSelectedAt for this position. Other modes leave the highlight to the base class.
        super.onBindViewHolder(holder, position)
        // Hard cast: a holder that is not a SelectableViewHolder throws ClassCastException here.
        val selectableHolder = holder as SelectableViewHolder<TextWithIndexAnswerViewModel>
        if(selectionMode == SelectionMode.SINGLE)
            selectableHolder.setSelected2(isSelectedAt(position))
    }

    /**
     * Copies the values of the selected map into a new list, so later selection changes do not
     * alter a list already returned.
     */
    val items2 get() = getSelectedMap().values.toList()

    override fun bindHolder(holder: SelectableViewHolder<TextWithIndexAnswerViewModel>, position: Int) {
        val item = getItem(position)
        // The checks run in order; a holder of none of the three classes is left unbound.
        if(holder is TextAnswerViewHolder)
            holder.bind(item)
        else if(holder is EmotionViewHolder)
            holder.bind(item)
        else if(holder is BaseViewModel2)
            holder.bind(item)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<TextWithIndexAnswerViewModel> {
        return when(viewType) {
            // 77001 and 77008 both inflate the number layout but build different holder classes.
            // 77007 and the else branch both use the text layout; for example, viewType 0 yields a
            // TextAnswerViewHolder.
            77001 -> TextAnswerViewHolder.createNumber(inflater, parent)

            77002 -> EmotionViewHolder.createBad(inflater, parent)
            77003 -> EmotionViewHolder.createNotGood(inflater, parent)
            77004 -> EmotionViewHolder.createNormal(inflater, parent)
            77005 -> EmotionViewHolder.createGood(inflater, parent)
            77006 -> EmotionViewHolder.createExcellent(inflater, parent)

            77007 -> BaseViewModel2.createText(inflater, parent)
            77008 -> BaseViewModel2.createNumber(inflater, parent)

            else -> TextAnswerViewHolder.createText(inflater, parent)
        }
    }

    object HashKeyFunction : Function1<TextWithIndexAnswerViewModel, Long> {
        override fun invoke(p1: TextWithIndexAnswerViewModel): Long {
            return p1.hashCode().toLong()
        }

    }
}

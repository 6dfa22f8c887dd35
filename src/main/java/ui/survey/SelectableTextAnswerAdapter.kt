/*
 * Lays out answer items in a flexbox selection controller. It picks a number-style or text-style
 * holder from each item's viewType and binds the answer text. Its selection callbacks are the
 * no-op EmptyAnswerCallbacks, so selection changes are not reported outward from this class.
 */
package ui.survey

import android.content.Context
import android.view.ViewGroup
import app.widgets.FlexboxSelectionController
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class SelectableTextAnswerAdapter(
    context: Context,
    selectionMode: SelectionMode,
) : FlexboxSelectionController<TextWithIndexAnswerViewModel>(context, selectionMode, EmptyAnswerCallbacks()) {
    /**
     * Item ids come from the model's hashCode; equal models, or colliding hashes, get the same id.
     */
    override val idSelector get() = HashKeyFunction

    override fun getViewType2(position: Int): Int {
        return getItemAt(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableTextAnswerViewHolder {
        // Only 77001 picks the number layout. Every other view type, including the emotion types
        // that TextAnswerAdapter handles, falls back to the text layout.
        return if (viewType == 77001) SelectableTextAnswerViewHolder.createNumber(inflater, parent)
        else SelectableTextAnswerViewHolder.createText(inflater, parent)
    }

    /**
     * The as? cast skips holders of any other class, leaving them unbound.
     */
    override fun bindData(holder: SelectableViewHolder<TextWithIndexAnswerViewModel>, data: TextWithIndexAnswerViewModel) {
        (holder as? SelectableTextAnswerViewHolder)?.bind(data)
    }

    object HashKeyFunction : Function1<TextWithIndexAnswerViewModel, Long> {
        override fun invoke(p1: TextWithIndexAnswerViewModel): Long {
            return p1.hashCode().toLong()
        }

    }
}

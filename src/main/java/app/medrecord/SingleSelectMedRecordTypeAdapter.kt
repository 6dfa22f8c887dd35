/*
 * Shows MedRecordType values as a single-choice list built on SelectableAdapter, with rows from
 * SingleSelectMedRecordTypeViewHolder. After the base class binds a row, this adapter reapplies
 * that position's selection state. selectItem lets callers preselect a type by value. The adapter
 * itself implements SingleSelectCallbacks and forwards onSelected to the base class's callbacks
 * when they are set.
 */
package app.medrecord

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.MedRecordType

class SingleSelectMedRecordTypeAdapter(
    context: Context,
    callbacks: SingleSelectCallbacks
) : SelectableAdapter<MedRecordType, MedRecordType>(context, SelectionMode.SINGLE, callbacks), SingleSelectCallbacks {

    /**
     * Uses the same ordinal-based id as MedRecordTypeAdapter. A null item throws
     * NullPointerException.
     */
    protected object SingleSelectIdSelector : (MedRecordType?) -> Long {

        override fun invoke(item: MedRecordType?): Long = item!!.ordinal.toLong()
    }

    override fun getIdSelector(): ((MedRecordType?) -> Long) = SingleSelectIdSelector

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as SelectableViewHolder<MedRecordType>).apply {
            // Selection is reapplied on every bind so a recycled holder does not keep another
            // row's highlight. In any mode other than SINGLE, nothing is set here.
            when (selectionMode) {
                SelectionMode.SINGLE -> setSelected2(isSelectedAt(position))
                else -> Unit
            }
        }
    }

    override fun bindHolder(holder: SelectableViewHolder<MedRecordType>, position: Int) =
            (holder as SingleSelectMedRecordTypeViewHolder).bind(getItem(position))

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<MedRecordType> {
        return SingleSelectMedRecordTypeViewHolder.FACTORY.create(inflater, parent)
    }

    /**
     * Marks the given type as selected without reporting it to the callbacks.
     */
    fun selectItem(item: MedRecordType) {
        // indexOf returns -1 for a type that is not in the list, and then the selection stays
        // unchanged.
        val position = getItems().indexOf(item)
        if (position >= 0) updateSelection(position, item, isSelected = true)
    }

    override fun onSelected(model: MedRecordType) {
        callbacks?.onSelected(model)
    }
}

/*
 * Header/footer RecyclerView adapter that adds NONE, SINGLE or MULTIPLE selection over models,
 * stored in a sparse array keyed by item id. Holder clicks come back through onModelClick, which
 * toggles or replaces the selection and rebinds the affected rows. Subclasses create and bind
 * holders, and this class sets the click listener and, in MULTIPLE mode, the selected state after
 * each bind. A header item is reported only while selectionEnabled is true.
 */
package app.widgets

import android.content.Context
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView
import app.extensions.toHashMap
import app.extensions.toSparseArray

abstract class SelectableAdapter<Item, Model> (
    context: Context,
            val selectionMode: SelectionMode,
    callbacks: SelectionCallbacks<Model>
) : HeaderFooterAdapter<Item, Model>(context, callbacks), OnModelClickListener<Model> {
    private var pendingSelection: HashMap<Long, Model>? = null
    private var selectionStore: LongSparseArray<Model> = LongSparseArray()
    protected var selectionEnabled: Boolean = false

    open fun clearSelection() {
        selectionStore.clear()
        // A full rebind makes every previously selected row redraw.
        notifyDataSetChanged()
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int) : SelectableViewHolder<Model>
    abstract fun bindHolder(holder: SelectableViewHolder<Model>, position: Int)

    fun updateSelection(position: Int, model: Model, isSelected: Boolean) {
        if (isSelected) {
            if (selectionMode == SelectionMode.SINGLE) {
                clearSelection()
            }
            // Keys come from getItemId(position), so ids must stay stable for a selection to
            // follow its item across data changes.
            selectionStore.put(getItemId(position), model)
            notifyItemChanged(position)
        } else {
            selectionStore.remove(getItemId(position))
            notifyItemChanged(position)
        }
    }

    fun restoreSelection(value: HashMap<Long, Model>) {
        // Replaces the store without notifying, so visible rows keep their old look until they are
        // next bound.
        selectionStore = value.toSparseArray()
    }

    fun getSelectedMap(): HashMap<Long, Model> {
        return selectionStore.toHashMap()
    }

    fun isSelectedAt(position: Int): Boolean {
        return selectionStore[getItemId(position)] != null
    }

    fun toggleSelection(position: Int, model: Model) {
        updateSelection(
            position = position,
            model = model,
            isSelected = !isSelectedAt(position)
        )
    }

    override fun onModelClick(position: Int, model: Model) {
        // A holder no longer in the adapter reports NO_POSITION, and its click is dropped.
        if (position == RecyclerView.NO_POSITION) return
        if (selectionMode == SelectionMode.MULTIPLE) {
            toggleSelection(position, model)
        } else if (selectionMode == SelectionMode.SINGLE) {
            updateSelection(position, model, isSelected = true)
            getCallbacks()?.onSelected(model)
        }
    }

    override fun hasHeaderItem(): Boolean = selectionEnabled

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        pendingSelection?.let {
            restoreSelection(it)
            pendingSelection = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder is final and always returns createHolder's result, so every holder
        // bound here is a SelectableViewHolder.
        holder as SelectableViewHolder<Model>
        bindHolder(holder, position)
        holder.clickListener = this
        // Only MULTIPLE mode sets the selected state here. In SINGLE mode the store still changes,
        // but any highlight is left to bindHolder.
        if (selectionMode == SelectionMode.MULTIPLE) {
            holder.setSelected2(isSelectedAt(position))
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType).also {
            if (selectionMode == SelectionMode.NONE) {
                // In NONE mode the row's background is cleared once at creation. The holder's
                // defaultBackground was already captured in its constructor.
                it.itemView.background = null
            }
        }
    }
}

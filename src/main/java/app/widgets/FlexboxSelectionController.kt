/*
 * Manages selection over models that are shown as child views of a SelectableFlexboxLayout instead
 * of a RecyclerView. Subclasses supply ids, view types, holder creation and data binding. setItems
 * and attach rebuild every child view, while a selection change rebinds only the holders it
 * affects. Selection is stored in a sparse array keyed by model id, so it carries over rebuilds as
 * long as ids stay the same. A map placed in pendingSelection before attach is applied once a
 * layout is attached.
 */
package app.widgets

import android.content.Context
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import app.extensions.inflater
import app.extensions.toHashMap
import app.extensions.toSparseArray
import stdlib.kotlin.android.ui.widgets.SelectableFlexboxLayout

abstract class FlexboxSelectionController<Model> (
    context: Context,
            val selectionMode    : SelectionMode,
    callbacks        : SelectionCallbacks<Model>
) : SelectableLayoutHost, OnModelClickListener<Model> {
    var callbacks: SelectionCallbacks<Model>? = callbacks
    val inflater = context.inflater
    /**
     * Keyed by idSelector's result; a non-null entry means that id is selected.
     */
    private var selectionStore = LongSparseArray<Model>()

          /**
           * Null while detached; the rebind methods then return early, but selection changes are
           * still recorded.
           */
          var layout: SelectableFlexboxLayout? = null
    private var items   : List<Model> = emptyList()
    private var holders : List<SelectableViewHolder<Model>> = emptyList()
    var pendingSelection: HashMap<Long, Model>? = null
    val isAttached get() = layout != null
    val selectedItems: List<Model> get() = selectedMap.values.toList()

    var selectedMap: Map<Long, Model>
        get() = selectionStore.toHashMap()
        set(value) {
            // Replaces the whole store, then updates only the selected look of positioned holders
            // without rebinding their data.
            selectionStore = value.toSparseArray()
            refreshSelectionState()
        }

    private fun rebindAll() {
        if (!isAttached) return

        // Holder i is bound to items[i]; rebuildViews creates exactly one holder per item, and
        // setItems always rebuilds, so the two lists stay the same length.
        holders.forEachIndexed { position, viewHolder ->
            bindHolder(viewHolder, items[position], position)
        }
        layout?.requestLayout()
    }

    private fun rebindAt(position: Int) {
        if (!isAttached) return

        val viewHolder = holders[position]
        bindHolder(viewHolder, items[position], position)
        viewHolder.itemView.requestLayout()
    }

    private fun clearSelection() {
        selectionStore.clear()
        rebindAll()
    }

    private fun updateSelection(position: Int, model: Model, isSelected: Boolean) {
        if (isSelected) {
            // In SINGLE mode the old selection is cleared and all holders rebound before the new
            // id is stored. For example, selecting position 2 while 0 is selected rebinds every
            // holder, then rebinds 2 again.
            if (selectionMode == SelectionMode.SINGLE) {
                clearSelection()
            }
            selectionStore.put(getItemIdAt(position), model)
            rebindAt(position)
        } else {
            // Deselecting does the same in every mode: it removes only this id.
            selectionStore.remove(getItemIdAt(position))
            rebindAt(position)
        }
    }

    override fun detach() {
        layout = null
        holders = emptyList()
    }

    override fun attach(selectableLayout: SelectableFlexboxLayout) {
        this.layout = selectableLayout

        pendingSelection?.let {
            selectedMap = it
            pendingSelection = null
        }

        rebuildViews()
    }

    /**
     * Clicks do nothing in NONE mode. In SINGLE mode, clicking an item that is already selected
     * keeps it selected and still calls onSelected. MULTIPLE mode toggles without calling the
     * callbacks.
     */
    override fun onModelClick(position: Int, model: Model) {
        if (selectionMode == SelectionMode.MULTIPLE) {
            toggleSelection(position, model)
        } else if (selectionMode == SelectionMode.SINGLE) {
            updateSelection(position, model, isSelected = true)
            callbacks?.onSelected(model)
        }
    }

    fun bindHolder(holder: SelectableViewHolder<Model>, data: Model, position: Int) {
        bindData(holder, data)
        // Each bind routes the holder's clicks back to this controller's onModelClick.
        holder.clickListener = this
        holder.setSelected2(isSelectedAt(position))
    }

    fun rebuildViews() {
        val layout = layout ?: return

        // All child views are removed, and new holders are created for the current items. The old
        // holders are dropped without destroy being called.
        layout.removeAllViews()
        holders =
                items.mapIndexed { i, model ->
                    createHolder(layout, getViewType2(i)).also {
                        // Only PositionedViewHolder stores its index, which it uses for clicks and
                        // refreshSelectionState uses for highlighting.
                        if (it is PositionedViewHolder) {
                            it.itemPosition = i
                        }
                        bindHolder(it, model, i)
                        this.layout?.addView(it.itemView)
                    }
                }
    }

    fun getItemAt(position: Int) = items[position]

    fun getItemIdAt(position: Int) = idSelector.invoke(getItemAt(position))

    fun isSelectedAt(position: Int) = selectionStore[getItemIdAt(position)] != null

    /**
     * Only PositionedViewHolder instances are updated, at their stored itemPosition; other holders
     * keep their look until the next rebind.
     */
    fun refreshSelectionState() {
        holders.forEach { viewHolder ->
            if (viewHolder is PositionedViewHolder) {
                viewHolder.setSelected2(isSelectedAt(viewHolder.itemPosition))
            }
        }
    }

    /**
     * Every child view is rebuilt. Selection is keyed by id, so ids that are still in the new list
     * still show as selected.
     */
    @Synchronized fun setItems(items: List<Model>) {
        this.items = items
        rebuildViews()
    }

    fun toggleSelection(position: Int, model: Model) {
            updateSelection(position, model, isSelected = !isSelectedAt(position))
    }

    abstract val idSelector: (Model) -> Long
    abstract fun getViewType2(position: Int): Int
    abstract fun bindData(holder: SelectableViewHolder<Model>, data: Model)
    abstract fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Model>
}

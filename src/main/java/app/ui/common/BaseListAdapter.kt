/*
 * Turns RecyclerView's position-based callbacks into item-based ones for ListItem lists diffed by
 * createDiffCallback. Subclasses get the item itself when binding and a LayoutInflater from the
 * parent's context when creating holders. viewType lets a subclass compute a type from an item
 * class to compare against in onCreateViewHolder.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.createDiffCallback
import me.ondoc.patient.core.ui.vm.ListItem
import kotlin.reflect.full.superclasses

abstract class BaseListAdapter<T : ListItem, VH : RecyclerView.ViewHolder>
    : ListAdapter<T, VH>(createDiffCallback()) {

    // Отдельный тип view только у элементов с hasAdjacentTypes, остальные используют 0.
    final override fun getItemViewType(position: Int): Int = with(getItem(position)) {
        if (hasAdjacentTypes) ordinal else 0
    }

    /**
     * getItem reads the list last submitted to ListAdapter, so position must lie within its
     * current size.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        onBindViewHolder(holder, item)
    }

    /**
     * viewType is whatever getItemViewType returned, so subclasses must handle 0 and the ordinal
     * of each item with hasAdjacentTypes.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return onCreateViewHolder(inflater, parent, viewType)
    }

    abstract fun onBindViewHolder(holder: VH, item: T)

    /** The view type getItemViewType gives items of class [I]: its index among its sealed parent's subclasses. */
    protected inline fun <reified I : T> viewType(): Int =
        I::class.superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(I::class) ?: 0

    abstract fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VH
}

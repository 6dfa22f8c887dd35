/*
 * Compares list items for DiffUtil. Items match by id, contents match by equality, and the payload
 * comes from the supplied function.
 */
package app.ui.util2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import me.ondoc.patient.core.ui.vm.ListItem

class ListItemDiffCallback<T : ListItem>(
    val changePayload: ((T, T) -> Any?)?
) : DiffUtil.ItemCallback<T>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    /**
     * When there is no function, or the function returns null, Unit is returned as the payload
     * instead.
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? = changePayload?.invoke(oldItem, newItem) ?: Unit
}

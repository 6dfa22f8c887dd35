/*
 * Builds a ListItemDiffCallback for a list item type, with an optional function that computes
 * change payloads.
 */
package app.ui.util2

import androidx.recyclerview.widget.DiffUtil
import me.ondoc.patient.core.ui.vm.ListItem

inline fun <reified T : ListItem> createDiffCallback(noinline changePayload: ((T, T) -> Any?)? = null): DiffUtil.ItemCallback<T> = ListItemDiffCallback(changePayload)

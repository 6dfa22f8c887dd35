package reducers

import me.ondoc.patient.core.ui.vm.ListItem

/**
 * The list with the element of the same id as item replaced by item; the order is kept.
 */
fun <T : ListItem> List<T>.replaceIn(item: T): List<T> = map { if (it.id == item.id) item else it }

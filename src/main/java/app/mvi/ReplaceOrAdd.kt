package app.mvi

import me.ondoc.patient.core.ui.vm.ListItem

/**
 * The list with the element of the same id as item replaced by item, or item added at the end
 * when no element has its id.
 */
fun <T : ListItem> List<T>.replaceOrAdd(item: T): List<T> =
    if (any { it.id == item.id }) map { if (it.id == item.id) item else it } else this + item

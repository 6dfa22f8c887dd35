package store

import me.ondoc.patient.core.ui.vm.ListItem

/**
 * The list with every element of the same class and id as [item] swapped for [item]; order and size stay.
 */
fun <T : ListItem> List<T>.replaceItem(item: T): List<T> = map { if (it::class == item::class && it.id == item.id) item else it }

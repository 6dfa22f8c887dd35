package mvi

import me.ondoc.patient.core.ui.vm.ListItem

/** Replaces the item with the same id in place, or adds it at the end when none has it. */
fun <T : ListItem> List<T>.addOrReplace(item: T): List<T> {
    val index = indexOfFirst { it.id == item.id }
    return if (index < 0) this + item else toMutableList().apply { set(index, item) }
}

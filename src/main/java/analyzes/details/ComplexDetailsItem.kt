package analyzes.details

import me.ondoc.patient.core.ui.vm.ListItem

/** A row of the "analyses in this complex" list; showHeader marks the row that carries the header. */
data class ComplexDetailsItem(
    val complexItem: Complex,
    val showHeader: Boolean,
) : ListItem() {

    data class Complex(
        val complexItemId: Long,
        val serviceCode: String,
        val title: String,
    )

    override val id: String
        get() = complexItem.complexItemId.toString()
}

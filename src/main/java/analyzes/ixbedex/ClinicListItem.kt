/*
 * Defines clinic list rows: a clinic with address, subway names and ids and a selection flag, plus
 * a placeholder and a spacer, each exposing a string id.
 */
package analyzes.ixbedex

import me.ondoc.patient.core.ui.vm.ListItem

sealed class ClinicListItem : ListItem() {
    data class ClinicItem(
        val clinicId: Long,
        val clinicAddress: String,
        val subways: List<String>,
        val subwayIds: List<Long>,
        val isSelected: Boolean,
    ) : ClinicListItem() {
        /**
         * Two items for the same clinic share an id.
         */
        override val id: String
            get() = clinicId.toString()
    }

    object PlaceholderItem : ClinicListItem() {
        override val id: String
            get() = PlaceholderItem::class.java.name
    }

    object SpacerItem : ClinicListItem() {
        /**
         * Uses the singleton's hashCode, so the id stays constant within one process.
         */
        override val id: String
            get() = hashCode().toString()
    }
}

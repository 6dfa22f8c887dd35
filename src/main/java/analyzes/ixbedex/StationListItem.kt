/*
 * Rows for the station list: one any-station row and per-station rows, each with a selection flag.
 */
package analyzes.ixbedex

import me.ondoc.patient.core.ui.vm.ListItem

sealed class StationListItem : ListItem() {
    abstract val isSelected: Boolean

    data class AnyStation(override val isSelected: Boolean) : StationListItem() {
        /**
         * The id comes from the data-class hash, so it changes when isSelected flips.
         */
        override val id: String
            get() = hashCode().toString()
    }

    data class Station(
        override val isSelected: Boolean,
        val subwayId: Long,
        val name: String,
    ) : StationListItem() {
        override val id: String
            get() = subwayId.toString()
    }
}

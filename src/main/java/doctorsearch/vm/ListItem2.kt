/*
 * List rows holding lane coordinates with a time range or a date, plus one divider, each exposing
 * a string id.
 */
package doctorsearch.vm

import me.ondoc.patient.core.ui.vm.ListItem
import java.time.ZonedDateTime

sealed class ListItem2 : ListItem() {

    data class TimeItem(
        val laneCoordinates: LaneCoordinates,
        val startTime: ZonedDateTime,
        val endTime: ZonedDateTime,
    ) : ListItem2() {
        /**
         * The id is the data-class hash, taken once at construction, so equal items get equal ids.
         */
        private val stableId = hashCode().toString()

        override val id: String get() = stableId
    }

    data class DateItem(
        val laneCoordinates: LaneCoordinates,
        val date: ZonedDateTime,
    ) : ListItem2() {
        private val stableId = hashCode().toString()

        override val id: String get() = stableId
    }

    object DividerItem : ListItem2() {
        /**
         * The divider's id is its JVM class name, the same at every use.
         */
        private val stableId: String = javaClass.name

        override val id: String get() = stableId
    }
}

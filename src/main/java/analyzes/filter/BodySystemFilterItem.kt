/*
 * Defines the rows of the body-system and disease filter list as one sealed type. Data rows pair a
 * model with its selection flag, and singleton objects stand in as placeholder rows.
 */
package analyzes.filter

import analysis.models.AnalyzesDisease
import analysis.models.BodySystem
import me.ondoc.patient.core.ui.vm.ListItem

sealed class BodySystemFilterItem : ListItem() {

    data class FilterBodySystemItem(
        val item: BodySystem,
        val isSelected: Boolean
    ) : BodySystemFilterItem() {

        /**
         * The row id is the wrapped system's id rendered as a string.
         */
        override val id: String get() = item.id.toString()
    }

    object BodySystemPlaceholder : BodySystemFilterItem() {

        /**
         * Singleton rows use their class name as id, so the id stays the same on every rebuild.
         */
        override val id: String get() = BodySystemPlaceholder::class.java.name
    }

    data class FilterDisease(
        val item: AnalyzesDisease,
        val isSelected: Boolean
    ) : BodySystemFilterItem() {

        override val id: String get() = item.id.toString()
    }

    object DiseasePlaceholder : BodySystemFilterItem() {

        override val id: String get() = DiseasePlaceholder::class.java.name
    }

    object EmptyDiseasePlaceholder : BodySystemFilterItem() {

        override val id: String get() = EmptyDiseasePlaceholder::class.java.name
    }
}

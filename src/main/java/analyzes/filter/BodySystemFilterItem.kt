package analyzes.filter

import analysis.models.AnalyzesDisease
import analysis.models.BodySystem
import me.ondoc.patient.core.ui.vm.ListItem

/**
 * One hierarchy covers both body-system rows and disease rows, each with its own placeholder.
 */
sealed class BodySystemFilterItem : ListItem() {

    data class FilterBodySystemItem(
        val item: BodySystem,
        val isSelected: Boolean
    ) : BodySystemFilterItem() {

        override fun getId() = item.id.toString()
    }

    object BodySystemPlaceholder : BodySystemFilterItem() {

        /**
         * Placeholder ids are class names, so each placeholder kind has exactly one id.
         */
        override fun getId() = BodySystemPlaceholder::class.java.name
    }

    data class FilterDisease(
        val item: AnalyzesDisease,
        val isSelected: Boolean
    ) : BodySystemFilterItem() {

        override fun getId() = item.id.toString()
    }

    object DiseasePlaceholder : BodySystemFilterItem() {

        override fun getId() = DiseasePlaceholder::class.java.name
    }

    object EmptyDiseasePlaceholder : BodySystemFilterItem() {

        override fun getId() = EmptyDiseasePlaceholder::class.java.name
    }
}

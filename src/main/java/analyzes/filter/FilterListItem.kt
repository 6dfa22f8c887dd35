/*
 * Defines the rows of the category filter list. Parent categories carry selection, collapse and
 * arrow flags, child categories carry only selection, and singleton objects mark the placeholder,
 * loading and empty rows.
 */
package analyzes.filter

import analysis.models.AnalyzesCategory
import me.ondoc.patient.core.ui.vm.ListItem

sealed class FilterListItem : ListItem() {

    /**
     * isCollapsed and isArrowVisible are separate flags, so the arrow can be hidden whatever the
     * collapse state is.
     */
    data class FilterCategory(
        val item: AnalyzesCategory,
        val isSelected: Boolean,
        val isCollapsed: Boolean,
        val isArrowVisible: Boolean
    ) : FilterListItem() {

        override val id: String get() = item.id.toString()
    }

    data class FilterCategoryChild(
        val item: AnalyzesCategory,
        val isSelected: Boolean,
    ) : FilterListItem() {

        override val id: String get() = item.id.toString()
    }

    object CategoryPlaceholder : FilterListItem() {

        override val id: String get() = CategoryPlaceholder::class.java.name
    }

    object LoadingPlaceholder : FilterListItem() {

        override val id: String get() = LoadingPlaceholder::class.java.name
    }

    object EmptyPlaceholder : FilterListItem() {

        override val id: String get() = EmptyPlaceholder::class.java.name
    }
}

package analyzes.filter

import analysis.models.AnalyzesCategory
import me.ondoc.patient.core.ui.vm.ListItem

sealed class FilterListItem : ListItem() {

    data class FilterCategory(
        val item: AnalyzesCategory,
        val isSelected: Boolean,
        val isCollapsed: Boolean,
        val isArrowVisible: Boolean
    ) : FilterListItem() {

        /**
         * Parent and child rows both use the category id as their list id.
         */
        override fun getId() = item.id.toString()
    }

    data class FilterCategoryChild(
        val item: AnalyzesCategory,
        val isSelected: Boolean,
    ) : FilterListItem() {

        override fun getId() = item.id.toString()
    }

    object CategoryPlaceholder : FilterListItem() {

        /**
         * The class name is the id, so every CategoryPlaceholder shares one id, including the five
         * in defaultSelection.
         */
        override fun getId() = CategoryPlaceholder::class.java.name
    }

    object LoadingPlaceholder : FilterListItem() {

        override fun getId() = LoadingPlaceholder::class.java.name
    }

    object EmptyPlaceholder : FilterListItem() {

        override fun getId() = EmptyPlaceholder::class.java.name
    }
}

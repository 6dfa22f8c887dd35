package app.ui.state

import java.time.LocalDate

/** One cell of a dates bar: a date that can be picked, a cell loading more dates, or a shimmer. */
sealed interface DateItem {

    data class Date(val date: LocalDate, val isSelected: Boolean) : DateItem

    data object Loading : DateItem

    data object Shim : DateItem
}

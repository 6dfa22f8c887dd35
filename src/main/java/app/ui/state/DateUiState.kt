package app.ui.state

import java.time.LocalDate

/** One day button of a dates bar: a day (selected or not), still loading, or failed to load. */
sealed interface DateUiState {
    data class Loaded(val date: LocalDate, val isSelected: Boolean) : DateUiState

    data object Loading : DateUiState

    data object Error : DateUiState
}

package ui.kit.input

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** What a filter chip shows: its text, whether it is selected, and what a tap does. */
data class FilterChipState(val text: String, val selected: Boolean, val onClick: () -> Unit)

fun filterChipState(text: String, selected: Boolean, onClick: () -> Unit): FilterChipState =
    FilterChipState(text, selected, onClick)

/** A selectable chip of a filter row, drawn with material3's FilterChip. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme.FilterChip(state: FilterChipState, modifier: Modifier = Modifier) =
    androidx.compose.material3.FilterChip(
        selected = state.selected,
        onClick = state.onClick,
        label = { Text(state.text, style = AppTheme.Typography.body()) },
        modifier = modifier,
    )

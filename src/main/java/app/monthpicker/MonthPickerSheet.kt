/*
 * Shows a bottom sheet where the user picks a month and a year from grids of buttons, then
 * confirms with a primary button that reports the pair as a YearMonth. The incoming month and year
 * lists seed local state. Each tap rewrites the button states in that state and does not call out.
 * Month states are recomputed by applyFilter from the chosen month, the chosen year and the
 * current date. Each list needs an entry in SelectedButton state, since the lookups call first and
 * throw when none matches.
 */
package app.monthpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import shimmer.createShimmerTheme
import app.ui.state.PickerState
import bottomsheet.BottomSheetLayout
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import ui.kit.input.AppTheme
import ui.kit.input.TimeButton
import ui.kit.input.shimmerColor
import ui.uikit.Primary

@Composable
fun MonthPickerBottomSheet(
    currentDate: LocalDate,
    months: List<PickerState.DateSelection.MonthSelection>,
    years: List<PickerState.DateSelection.YearSelection>,
    onMonthSelected: (YearMonth) -> Unit
) {
    BottomSheetLayout {
        // Seeded only once, because remember has no keys, so new months or years passed in on
        // recomposition do not replace these copies.
        val monthsB = remember { mutableStateOf(months) }
        val yearsB = remember { mutableStateOf(years) }
        val shimmer = rememberShimmer(
            ShimmerBounds.View, createShimmerTheme(AppTheme.AppThemeShapes.shimmerColor())
        )

        // These recompute whenever monthsB or yearsB is replaced, and each takes the first entry
        // in SelectedButton state.
        val selectedMonth =
            remember { derivedStateOf { monthsB.value.first { it.buttonState == PickerState.ButtonState.SelectedButton }.month } }
        val selectedYear =
            remember { derivedStateOf { yearsB.value.first { it.buttonState == PickerState.ButtonState.SelectedButton }.year.value } }

        Column(
            modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Lays months out four per row, so twelve months give three rows of equal-weight
            // buttons.
            monthsB.value.chunked(4).forEach { monthsRow ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping a month makes it the selected one and re-filters the rest against
                    // the currently selected year.
                    monthsRow.forEach { month ->
                        AppTheme.TimeButton(
                            state = month,
                            shimmer = shimmer,
                            onCellSelected = {
                                monthsB.value =
                                    applyFilter(monthsB.value, currentDate, month.month, selectedYear.value)
                            },
                            onRetryClicked = {},
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping a year selects it and recolours the other years. It then reapplies the month
            // filter, and selectedYear already reads the new year because yearsB was replaced
            // first.
            yearsB.value.forEach { year ->
                AppTheme.TimeButton(
                    state = year,
                    shimmer = shimmer,
                    onCellSelected = {
                        yearsB.value = yearsB.value.map { timeData ->
                            timeData.copy(
                                buttonState = when {
                                    // This branch is checked first, so a chosen past year still
                                    // shows as selected rather than disabled.
                                    timeData.year == year.year -> PickerState.ButtonState.SelectedButton
                                    timeData.year.value < currentDate.year -> PickerState.ButtonState.DisabledButton
                                    timeData.year.value >= currentDate.year -> PickerState.ButtonState.EnabledButton
                                    else -> error("")
                                }
                            )
                        }
                        monthsB.value = applyFilter(monthsB.value, currentDate, selectedMonth.value, selectedYear.value)
                    },
                    onRetryClicked = {},
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Builds the result from the selected year's atMonth with the selected month, so a
        // selected MARCH gives that year's March.
        AppTheme.Button.Primary(
            text = stringResource(StringRes.emcmos_health_plan_apply_selected_month_in_calendar_picker),
            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            onClick = {
                onMonthSelected(
                    yearsB.value.first { it.buttonState == PickerState.ButtonState.SelectedButton }.year.atMonth(
                        monthsB.value.first { it.buttonState == PickerState.ButtonState.SelectedButton }.month
                    )
                )
            }
        )
    }
}

/**
 * Branches apply in order, so the selected month always stays selected. In a past year every other
 * month is disabled, and in a future year every other month is enabled. In the current year only
 * months before the current month are disabled. For example, with the current month MAY and JULY
 * selected, JANUARY to APRIL are disabled, JULY is selected, and the rest are enabled.
 */
private fun applyFilter(
    months: List<PickerState.DateSelection.MonthSelection>,
    currentDate: LocalDate,
    selectedMonth: Month,
    selectedYear: Int
): List<PickerState.DateSelection.MonthSelection> {
    return months.map { month ->
        month.copy(
            buttonState = when {
                month.month == selectedMonth -> PickerState.ButtonState.SelectedButton
                selectedYear < currentDate.year -> PickerState.ButtonState.DisabledButton
                selectedYear > currentDate.year -> PickerState.ButtonState.EnabledButton
                month.month.value < currentDate.month.value -> PickerState.ButtonState.DisabledButton
                else -> PickerState.ButtonState.EnabledButton
            }
        )
    }
}

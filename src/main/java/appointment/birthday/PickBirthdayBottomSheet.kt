/*
 * Shows a Material3 date picker in a bottom sheet and reports picked birthdays to the caller. The
 * starting date and every picked date pass through epoch milliseconds at UTC midnight. A launched
 * effect watches the picker's selection and calls back only for a non-null date that differs from
 * the given birthday.
 */
package appointment.birthday

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetLayout

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

import kotlinx.coroutines.flow.distinctUntilChanged

import resources.StringRes

import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.textPrimary
import ui.kit.input.title2

@Composable
fun PickBirthdayBottomSheet(
    birthday: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
) {
    BottomSheetLayout {
        // For example, 2000-01-15 becomes 947894400000. The value is remembered without keys, so a
        // later birthday change does not reset the starting selection.
        val initialSelectedDateMillis = remember {
            birthday?.atStartOfDay()?.toInstant(ZoneOffset.UTC)?.toEpochMilli()
        }
        val state = rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDateMillis,
            yearRange = remember { MIN_BIRTHDAY_YEAR..LocalDate.now().year },
        )
        LaunchedEffect(state) {
            // snapshotFlow emits the selection whenever it changes, and distinctUntilChanged drops
            // repeats.
            snapshotFlow { state.selectedDateMillis }
                .distinctUntilChanged()
                .collect {
                    // A null value means nothing is selected, so it is skipped.
                    it ?: return@collect

                    // UTC is used again here, so the starting date comes back unchanged after its
                    // round trip.
                    val selectedDate = Instant.ofEpochMilli(it)
                        .atOffset(ZoneOffset.UTC)
                        .toLocalDate()
                    // The first emission is the starting selection, which equals birthday, so it
                    // is not reported.
                    if (selectedDate != birthday) {
                        onDateSelected(selectedDate)
                    }
                }
        }
        DatePicker(
            state = state,
            modifier = Modifier.padding(bottom = 16.dp),
            title = {
                Text(
                    text = stringResource(StringRes.select_birthday),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    style = AppTheme.Typography.title2(AppTheme.Colors.textPrimary()),
                )
            },
            colors = DatePickerDefaults.colors(
                selectedDayContainerColor = AppTheme.Colors.accent(),
                dayInSelectionRangeContainerColor = AppTheme.Colors.accent(),
                todayDateBorderColor = AppTheme.Colors.accent(),
            ),
        )
    }
}

/**
 * The earliest year the picker offers.
 */
private const val MIN_BIRTHDAY_YEAR = 1910

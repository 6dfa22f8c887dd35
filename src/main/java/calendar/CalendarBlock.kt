/*
 * CalendarBlock reads the shown month and its cells from state and lays them out one week per row.
 * Every tap goes back through a callback and changes no state here. CalendarCellView draws a
 * single cell according to its kind. The month arrows are disabled at the first or last available
 * month. Collapse is read from collapseFraction on each recomposition, so the header follows that
 * state value as it changes.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.referrals.state.CalendarCell
import app.referrals.state.DateState
import app.referrals.state.ReferralTabState
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.body
import ui.kit.input.headerBackground
import ui.kit.input.textGrey
import ui.kit.input.white

/**
 * The calendar header: the shown month with its neighbours, then the month's cells a week a row.
 * While collapsed (collapseFraction below 1) only the week of the selected date is shown, and a tap
 * on the month title asks to expand instead of opening the month picker.
 */
@Composable
internal fun CalendarBlock(
    collapseFraction: State<Float>,
    currentLocale: () -> Locale,
    state: ReferralTabState.CalendarBlockState,
    onExpandClicked: () -> Unit,
    onSelectedMonthUpdated: (YearMonth) -> Unit,
    onSelectMonthClicked: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier,
) {
    // Any fraction short of 1, such as 0.99 part way through an animation, already counts as
    // collapsed.
    val isCollapsed = collapseFraction.value < 1f
    val month = state.currentShownMonth
    Column(modifier.fillMaxWidth().background(AppTheme.Colors.headerBackground())) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only reports the wanted month. The title changes once the caller updates
            // state.currentShownMonth.
            TextButton(onClick = { onSelectedMonthUpdated(month.minusMonths(1)) }, enabled = !state.isFirstAvailableMonth) {
                Text("<")
            }
            // The title is the locale's standalone full month name followed by the year.
            Text(
                text = month.month.getDisplayName(TextStyle.FULL_STANDALONE, currentLocale()) + " " + month.year,
                modifier = Modifier.weight(1f).clickable { if (isCollapsed) onExpandClicked() else onSelectMonthClicked() },
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.body(),
            )
            TextButton(onClick = { onSelectedMonthUpdated(month.plusMonths(1)) }, enabled = !state.isLastAvailableMonth) {
                Text(">")
            }
        }
        // Cells are split into rows of seven, and the collapsed branch treats the first row as the
        // weekday row. Seven weekday cells plus 35 day cells give six rows. A month missing from
        // calendarCells gives no rows at all.
        val rows = state.calendarCells[month].orEmpty().chunked(7)
        val shownRows = if (isCollapsed) {
            // The weekday row and the week holding the selected date (the first week when the
            // selected date is in another month).
            rows.take(1) + rows.drop(1).filter { row -> row.any { it is CalendarCell.MonthDayCell && it.date == state.selectedDate } }
                .ifEmpty { rows.drop(1).take(1) }
        } else {
            rows
        }
        // weight(1f) shares each row's width equally among its cells, so a last row with fewer
        // than seven cells gives each cell more width.
        shownRows.forEach { row ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                row.forEach { cell -> CalendarCellView(cell, currentLocale, onDateSelected, Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Draws one cell: nothing for a blank, the short standalone weekday name for a weekday, or a
 * tappable day.
 */
@Composable
private fun CalendarCellView(
    cell: CalendarCell,
    currentLocale: () -> Locale,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier,
) {
    Box(modifier.height(40.dp), contentAlignment = Alignment.Center) {
        when (cell) {
            CalendarCell.BlankCell -> Unit
            is CalendarCell.WeekDayCell -> Text(
                cell.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, currentLocale()),
                style = AppTheme.Typography.body(),
            )
            is CalendarCell.MonthDayCell -> {
                // Selection comes from the cell's own dateState; the block's selectedDate is not
                // consulted here.
                val isSelected = cell.dateState == DateState.Selected
                // Every day cell is clickable, past days included. The circle clip bounds both the
                // highlight and the touch ripple.
                Column(
                    Modifier.clip(CircleShape)
                        .background(if (isSelected) AppTheme.Colors.accent() else AppTheme.Colors.headerBackground())
                        .clickable { onDateSelected(cell.date) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        cell.date.dayOfMonth.toString(),
                        style = when (cell.dateState) {
                            DateState.Selected -> AppTheme.Typography.body(color = AppTheme.Colors.white())
                            DateState.InThePast -> AppTheme.Typography.body(color = AppTheme.Colors.textGrey())
                            DateState.InTheFuture -> AppTheme.Typography.body()
                        },
                    )
                    // One dot a referral or event on that day.
                    val dots = cell.countOfDotsShown ?: 0
                    // A null count shows no dots; a count of 3 draws three dots in one line of
                    // text.
                    if (dots > 0) {
                        Text("•".repeat(dots), style = AppTheme.Typography.body())
                    }
                }
            }
        }
    }
}

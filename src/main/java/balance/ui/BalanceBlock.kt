/*
 * Adds the balance header to a lazy finances grid as one item spanning the whole row. It shows the
 * update time in the user's zone, then the cells for the state. The Emc branch shows the debt and
 * reserved cells, the deposit blocks and an optional family-profiles link. Each "patients" link is
 * passed through takeIf, so a cleared permission flag yields null and showBalanceCell leaves the
 * link out. The Other branch shows only the debt amount, with no unit line or link, followed by
 * the deposit block.
 */
package balance.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import compose.ext.asMoneyDebt
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.title2

/**
 * The balance header of the finances grid, one full-width item: the debt, then for the EMC state the
 * prepaid and deposit cells; each "see patients" link is shown only where the state allows it.
 */
internal fun LazyGridScope.BalanceBlock(
    updatedAt: ZonedDateTime,
    state: BalanceState,
    currentTimeZone: ZoneId,
    onSeeAllPatientsClicked: () -> Unit,
    onSeePatientsByDebtClicked: () -> Unit,
    onSeePatientsByProgramClicked: () -> Unit,
) {
    // maxLineSpan makes the item fill every column of its row, whatever the grid's column count.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Column {
            // The instant is moved to currentTimeZone before formatting. For example, 10:00 UTC
            // shows as 13:00 for a UTC+3 zone, in the default locale's short date-time style.
            Text(
                text = updatedAt.withZoneSameInstant(currentTimeZone)
                    .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
                style = AppTheme.Typography.caption()
            )
            when (state) {
                is BalanceState.Emc -> {
                    // takeIf gives null when canSeeUsersByDebt is false, so this cell then has no
                    // patients link.
                    showBalanceCell(
                        R.string.emc_debt_title,
                        state.totalDeptInCurrency.asMoneyDebt(),
                        state.totalDeptUnit.asMoneyDebt(),
                        onSeePatientsByDebtClicked.takeIf { state.canSeeUsersByDebt },
                    )
                    stateBlockLambda(state)
                    // The reserved cell never has a unit line. Its link depends on
                    // canSeeUsersByDeposit.
                    showBalanceCell(
                        R.string.finances_reserved,
                        state.depositTotal.asMoneyDebt(),
                        null,
                        onSeePatientsByProgramClicked.takeIf { state.canSeeUsersByDeposit },
                    )
                    depositBlockLambda(state.depositAvailable)
                    // The family-profiles link is a separate clickable text, padded 8 dp above and
                    // below, shown only with canSeeAllUsers.
                    if (state.canSeeAllUsers) {
                        Text(
                            text = stringResource(R.string.finances_linked_family_profiles),
                            modifier = Modifier
                                .clickable(onClick = onSeeAllPatientsClicked)
                                .padding(vertical = 8.dp),
                            style = AppTheme.Typography.body()
                        )
                    }
                }

                is BalanceState.Other -> {
                    // Both the unit line and the link are null here, so the cell shows just its
                    // header and amount.
                    showBalanceCell(R.string.emc_debt_title, state.totalDeptInCurrency.asMoneyDebt(), null, null)
                    depositBlockLambda(state.depositAvailable)
                }
            }
        }
    }
}

/** One balance line: its header, the amount, the amount in units if any, and a patients link if given. */
@Composable
internal fun showBalanceCell(
    @StringRes header: Int,
    financeValue: String,
    unitFinance: String?,
    onSeePatientsClicked: (() -> Unit)?,
) {
    // Header, amount and the optional lines stack vertically, with 8 dp of padding above and below
    // the cell.
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(text = stringResource(header), style = AppTheme.Typography.caption())
        Text(text = financeValue, style = AppTheme.Typography.title2())
        // A null unitFinance omits the unit line.
        if (unitFinance != null) {
            Text(text = unitFinance, style = AppTheme.Typography.body())
        }
        // The link is drawn only when a callback is given. Tapping it calls that callback.
        if (onSeePatientsClicked != null) {
            Text(
                text = stringResource(R.string.patients),
                modifier = Modifier.clickable(onClick = onSeePatientsClicked),
                style = AppTheme.Typography.body()
            )
        }
    }
}

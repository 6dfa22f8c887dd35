/*
 * Renders a bottom sheet that lists programs with their associated patients. It shows a
 * reserved-funds heading and a divider, then a lazy list where each program becomes a card
 * followed by a divider. Each card shows the program name, an expired caption for archived
 * programs, one row per associated patient and the remaining balance formatted as money with
 * currency.
 */
package app.finances.patients

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing2.BillingSummaryViewModel.Program
import app.resources.StringRes
import app.ui.compose2.ListDividerLayout
import bottomsheet.BottomSheetLayout
import compose.ext.asMoneyWithCurrency
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.textGrey
import ui.kit.input.title2

@Composable
fun PatientsByProgramBottomSheet(programs: List<Program>) = BottomSheetLayout {
    Text(
        text = stringResource(StringRes.finances_reserved),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        style = AppTheme.Typography.title2()
    )

    ListDividerLayout()

    LazyColumn {
        // Rows are indexed by position and each one reads programs[i]; an empty list leaves only
        // the heading and the top divider.
        items(programs.size) { i ->
            Column {
                ProgramCard(programs[i])
                ListDividerLayout()
            }
        }
    }
}

/**
 * Declared on ColumnScope so its texts stack vertically inside the list item's Column instead of
 * adding a container of their own.
 */
@Composable
private fun ColumnScope.ProgramCard(program: Program) {
    Text(
        text = program.name,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp),
        style = AppTheme.Typography.title2()
    )

    // The expired caption appears only when isArchived is true; otherwise the name sits directly
    // above the patient rows.
    if (program.isArchived) {
        Text(
            text = stringResource(StringRes.finances_program_expired),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = AppTheme.Typography.caption()
        )
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        program.associatedPatients.forEach {
            // The empty content lambda adds nothing extra to each patient row.
            PaidPatientCommon(
                patient = it,
                style = AppTheme.Typography.body(),
                content = {}
            )
        }
    }

    Text(
        text = stringResource(StringRes.finances_remaining_balance, program.balance.asMoneyWithCurrency()),
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
        style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
    )
}

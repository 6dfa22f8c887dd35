/*
 * Renders the loaded finances screen as a full-width column holding a two-column lazy grid, with
 * the balance block first and five action tiles after it. The tiles are rebuilt each time the
 * column content runs. Their icons are resolved from theme attributes, they share one background
 * color, and each tile forwards its click to the matching callback. The balance figures come
 * straight from the loaded invoice state. The odd-last-item predicate from EvenStepMatcher is
 * passed to the grid helper along with the tiles.
 */
package finances.ui

import android.util.TypedValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.billing2.InvoicesState
import app.finances.ui.gridBackgroundColor
import app.wallet.grid.WalletGridItem
import app.wallet.grid.addWalletGridItems
import app.ui.state.Amount
import balance.ui.BalanceBlock
import balance.ui.BalanceState
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Keeps no state of its own: everything it shows comes from state, and each user action leaves
 * through one of the eight callbacks.
 */
@Composable
internal fun LoadedState(
    state: InvoicesState.Loaded,
    currentTimeZone: ZoneId,
    onInvoicesClicked: () -> Unit,
    onReplenishDepositClicked: () -> Unit,
    onActsClicked: () -> Unit,
    onSavedCardsClicked: () -> Unit,
    onCashFlowClicked: () -> Unit,
    onSeeAllPatientsClicked: () -> Unit,
    onSeePatientsByDebtClicked: () -> Unit,
    onSeePatientsByProgramClicked: () -> Unit
) {
    // Outer container: takes the full width, stacks from the top and centers its content
    // horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Read once and reused, so all five tiles share the same background color.
        val commonColor = gridBackgroundColor()
        // The tile icons are theme attributes: resolve each to the drawable the theme sets.
        val theme = LocalContext.current.theme
        // Uses a fresh TypedValue on each call. Passing true follows attribute references, so
        // resourceId ends on the final resource rather than on an intermediate reference.
        fun drawable(attr: Int) = TypedValue().also { theme.resolveAttribute(attr, it, true) }.resourceId
        // List order is display order. Only the service payments tile can show a badge, and only
        // while state.isInvoicePossible is true; the other four never do. The list is converted to
        // a persistent list so it fits the declared ImmutableList type.
        val actions: ImmutableList<WalletGridItem> = listOf(
            WalletGridItem(
                descriptionRes = app.billing2.R.string.finances_service_payments,
                leadingContentRes = drawable(app.finances.icons.R.attr.finances_service_payments),
                centerContentRes = drawable(app.finances.icons.R.attr.finances_service_payments_centered),
                color = commonColor,
                badgeVisible = state.isInvoicePossible,
                clickCallback = onInvoicesClicked
            ),
            WalletGridItem(
                descriptionRes = app.billing2.R.string.finances_deposit_replenishment,
                leadingContentRes = drawable(app.finances.icons.R.attr.finances_deposit),
                centerContentRes = drawable(app.finances.icons.R.attr.finances_deposit_centered),
                color = commonColor,
                badgeVisible = false,
                clickCallback = onReplenishDepositClicked
            ),
            WalletGridItem(
                descriptionRes = app.billing2.R.string.finances_acts,
                leadingContentRes = drawable(app.finances.icons.R.attr.finances_acts),
                centerContentRes = drawable(app.finances.icons.R.attr.finances_acts_centered),
                color = commonColor,
                badgeVisible = false,
                clickCallback = onActsClicked
            ),
            WalletGridItem(
                descriptionRes = app.billing2.R.string.saved_cards,
                leadingContentRes = drawable(app.finances.icons.R.attr.finances_saved_cards),
                centerContentRes = drawable(app.finances.icons.R.attr.finances_saved_cards_centered),
                color = commonColor,
                badgeVisible = false,
                clickCallback = onSavedCardsClicked
            ),
            WalletGridItem(
                descriptionRes = app.billing2.R.string.cash_flow,
                leadingContentRes = drawable(app.emccore.R.attr.emc_finances_cach_flow),
                centerContentRes = drawable(app.emccore.R.attr.emc_finances_cach_flow_centered),
                color = commonColor,
                badgeVisible = false,
                clickCallback = onCashFlowClicked
            )
        ).toPersistentList()

        // Two fixed columns, with 16dp outer padding and 16dp gaps both vertically and
        // horizontally.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Maps the loaded state onto the balance view. The prepaid amount in currency pairs
            // totalDebtCompleted's amount with totalDebt's currency, so it is shown in the total
            // debt's currency. The deposit visibility flag comes from isDebtByProgramPossible.
            BalanceBlock(
                updatedAt = state.lastUpdateDate,
                state = BalanceState.Emc(
                    canSeeAllUsers = state.isPatientsByClinicPossible,
                    totalDeptInCurrency = state.totalDebt,
                    totalDeptUnit = state.totalDebtUnpaid,
                    canSeeUsersByDebt = state.isDebtByDoctorPossible,
                    prepaidInCurrency = Amount.CurrencyAmount(state.totalDebtCompleted.amount, state.totalDebt.currency),
                    prepaidInUnit = state.totalDebtPrepaid,
                    depositTotal = state.depositTotal,
                    canSeeUsersByDeposit = state.isDebtByProgramPossible,
                    depositAvailable = state.depositTotalAvailable
                ),
                currentTimeZone = currentTimeZone,
                onSeeAllPatientsClicked = onSeeAllPatientsClicked,
                onSeePatientsByDebtClicked = onSeePatientsByDebtClicked,
                onSeePatientsByProgramClicked = onSeePatientsByProgramClicked
            )
            // Added after the balance block, so the tiles follow it in the grid. With five tiles
            // the predicate is true only for index 4, since 4 + 1 == 5 and 5 is odd; for index 3,
            // 4 != 5, so it is false.
            addWalletGridItems(actions, EvenStepMatcher::matches)
        }
    }
}

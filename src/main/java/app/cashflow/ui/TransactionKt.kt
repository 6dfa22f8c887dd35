/*
 * Renders one row of a paginated transaction list in Jetpack Compose, choosing from a
 * TransactionState whether to draw a real transaction, a shimmering skeleton, a pagination error
 * with a retry action, or an empty-list placeholder. TransactionContent only dispatches on the
 * state. TransactionItem lays out the transaction fields and adds optional lines only when their
 * text is present. getTransactionTypeWithColor turns a parsed transaction type into a label
 * resource and a text color. The Shimmer is supplied by the caller rather than created here.
 */
package app.cashflow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cashflow.TransactionState
import app.model.FinanceTransaction.TransactionType
import compose.ext.asMoneyWithCurrency
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.ListDividerLayout
import res.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.grey
import ui.kit.input.orange
import ui.kit.input.red
import ui.kit.input.secondaryGray
import ui.kit.input.title2

/**
 * The retry callback is used only in the LoadingError branch, and the shimmer only in the
 * TransactionShim branch; the other states ignore them.
 */
@Composable
fun TransactionContent(item: TransactionState, shimmer: Shimmer, onRetryClicked: Function0<Unit>) {
    when (item) {
        is TransactionState.Transaction -> {
            TransactionItem(transaction = item)
        }
        TransactionState.LoadingError -> {
            PaginationErrorListItem(onRetryClicked)
        }
        // The skeleton copies the real item's layout: a weighted left column with a tall bar for
        // the title line and a thin bar for a detail line, and a fixed-width right column standing
        // in for the amount. Each bar is clipped with a 100dp corner radius, which is larger than
        // any bar height, so both ends come out fully rounded.
        TransactionState.TransactionShim -> {
            Column(
                modifier = Modifier.shimmer(shimmer),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives this column all the row width the right column does not
                    // take, just as the payer name does in the real item.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.bgShimmer())
                        )
                        // The order of the modifiers sets the size: top padding is applied first,
                        // then the full width, then 52dp of end padding inside it. The visible bar
                        // is therefore the column width minus 52dp. For example, a 300dp column
                        // gives a 248dp bar, shorter than the 16dp bar above.
                        Spacer(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                                .padding(end = 52.dp)
                                .height(8.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.bgShimmer())
                        )
                    }
                    // This column has no weight, so it is only as wide as its 64dp bars plus 40dp
                    // of horizontal padding.
                    Column(modifier = Modifier.padding(start = 24.dp, end = 16.dp)) {
                        Spacer(
                            modifier = Modifier
                                .size(64.dp, 16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.bgShimmer())
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .size(64.dp, 8.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.bgShimmer())
                        )
                    }
                }
                // The divider closes the skeleton row in the same way the divider at the end of
                // TransactionItem closes a real row, so rows line up when data replaces the
                // placeholders.
                ListDividerLayout()
            }
        }
        TransactionState.EmptyPlaceholder -> {
            NoTransactionsPlaceholder()
        }
    }
}


@Composable
private fun TransactionItem(transaction: TransactionState.Transaction) {

    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // All text lines share this padding. Each optional line below adds its own 8dp top
        // spacing, so a hidden line leaves no gap.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
            //Price
            Row {
                //Payer Name
                Text(
                    text = transaction.payerName,
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                    style = AppTheme.Typography.title2()
                )
                //Transaction Amount
                Text(
                    text = transaction.amount.asMoneyWithCurrency(),
                    style = AppTheme.Typography.title2()
                )
            }
            //TRANSACTION NAME
            if (!transaction.serviceName.isBlank()) {
                // serviceName, invoiceNumber and query are checked with isBlank, so they must be
                // non-null. correctionNumber and depositName use isNullOrBlank, so null and
                // whitespace-only values both hide their line.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = transaction.serviceName,
                    style = AppTheme.Typography.body()
                )
            }
            //TRANSACTION NUMBER
            if (!transaction.invoiceNumber.isBlank()) {
                // The invoice number is inserted into a formatted string resource rather than
                // shown bare.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(
                        StringRes.account_with_number,
                        transaction.invoiceNumber
                    ), style = AppTheme.Typography.body(AppTheme.Colors.grey())
                )
            }
            if (!transaction.correctionNumber.isNullOrBlank()) {
                // Unlike its siblings, this line has no top padding, so it sits directly under the
                // invoice-number line.
                Text(
                    text = stringResource(
                        StringRes.account_adjustment_with_number,
                        transaction.correctionNumber
                    ), style = AppTheme.Typography.body(AppTheme.Colors.grey())
                )
            }
            //PATIENT NAME
            if (!transaction.query.isBlank()) {
                // The query field is shown through the patient_with_name format string.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(
                        StringRes.patient_with_name,
                        transaction.query
                    ),
                    style = AppTheme.Typography.body(AppTheme.Colors.grey())
                )
            }
            //DEPOSIT NAME
            if (!transaction.depositName.isNullOrBlank()) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(
                        StringRes.deposit_with_title,
                        transaction.depositName
                    ),
                    style = AppTheme.Typography.body(AppTheme.Colors.grey())
                )
            }

            //Transaction time
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = transaction.date,
                style = AppTheme.Typography.body()
            )

            //Transaction Type
            val transactionType = TransactionType.values().firstOrNull { it.name == transaction.type.uppercase() }
            // The type string is upper-cased before it is compared with the enum constant names,
            // so "refund" matches REFUND. A value that matches no constant gives null, and then
            // the whole type line is left out instead of failing.
            if (transactionType != null) {
                // The first value of the pair is a string resource id and the second is the text
                // color.
                val res = getTransactionTypeWithColor(transactionType)
                val txtRes = res.first
                val txtColor = res.second

                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(txtRes),
                    style = AppTheme.Typography.body(color = txtColor)
                )
            }
        }
        // The divider is outside the padded column, so it runs across the full row width.
        ListDividerLayout()
    }
}

@Composable
private fun getTransactionTypeWithColor(transactionType: TransactionType): Pair<Int, Color> {

    return when (transactionType) {
        TransactionType.REFUND -> Pair(StringRes.finances_refund, AppTheme.Colors.red())
        TransactionType.CANCELED_PAYMENT -> Pair(StringRes.payment_cancel, AppTheme.Colors.red())
        TransactionType.PAYMENT -> Pair(StringRes.finances_payment, AppTheme.Colors.secondaryGray())
        TransactionType.DEPOSIT_RECHARGE ->
            Pair(StringRes.deposit_replenishment, AppTheme.Colors.secondaryGray())
        TransactionType.VIRTUAL_WALLET_RECHARGE ->
            Pair(StringRes.virtual_wallet_recharge, AppTheme.Colors.secondaryGray())
        TransactionType.TRANSFER_TO_ACCOUNT -> Pair(StringRes.transfer_to_account, AppTheme.Colors.orange())
        TransactionType.TRANSFER_FROM_ACCOUNT -> Pair(StringRes.transfer_from_account, AppTheme.Colors.orange())
    }
}

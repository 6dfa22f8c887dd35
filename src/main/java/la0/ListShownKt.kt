/*
 * Renders an invoice list screen: a scrolling lazy list of invoice rows, retry rows and shimmer
 * placeholders, with a fixed bottom block below it holding a selection toggle, a total and a pay
 * button. ListShown is the only public entry point. It creates one shimmer and gives it to the
 * bottom block and to the placeholder rows, so they all animate together. Data comes in only
 * through InvoicesListState.InvoiceListShown and ZoneId, and every click goes out through the
 * callbacks. The composables keep only UI-side state: the shimmer, the scroll position, a
 * bottom-reached flag and remembered date strings.
 */
package la0

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.ZoneId
import finances.invoices.list.BottomBlockState
import finances.invoices.list.InvoicesListState
import finances.invoices.list.InvoiceListItem
import finances.invoices.list.TextButtonState
import finances.invoices.list.TotalPriceState
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ui.kit.input.AppTheme
import ui.kit.input.Checkbox
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.black
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.main14
import ui.kit.input.secondary
import ui.kit.input.shimmerColor
import ui.kit.input.white
import ui.uikit.Primary
import app.uikit.plates.InfoPlateError
import app.ui.compose2.ListDividerLayout as ListDivider
import app.ui.compose2.TextButtonWithRipple
import compose.ext.asMoneyWithCurrency
import app.ui.state.Amount
import compose.ext.rippleClickable
import shimmer.createShimmerTheme as ShimmerConfig
import states.ShimInvoice
import app.format.DateFormatters.dotDateFormatter as dateFormatter
import wu.StringRes

/**
 * Draws the block pinned under the list, choosing its layout from BottomBlockState. Active shows
 * the selection text button, the total and the pay button. Idle shows only an error plate with the
 * finances_lack_of_permissions string. All three callbacks are passed straight through from
 * ListShown.
 */
@Composable
private fun BottomBlock(
    state: BottomBlockState,
    shimmer: Shimmer,
    onSelectAllClicked: () -> Unit,
    onClearAllClicked: () -> Unit,
    onPayClicked: () -> Unit,
) {
    // The shadow modifier comes before the background, so the 8dp shadow is drawn around the white
    // block and marks its edge against the list above.
    Column(
        modifier = Modifier
            .shadow(8.dp)
            .background(AppTheme.Colors.white())
    ) {
        when (state) {
            is BottomBlockState.Active -> {
                // The text button and the price share one full-width Box. The button sits at the
                // default top-start and the price is pushed to CenterEnd, so both fit on one line.
                Box(modifier = Modifier.fillMaxWidth()) {
                    when (state.textButtonState) {
                        // In the Idle state a shimmer bar is shown instead of a button. The
                        // padding is applied after width(128.dp), so the 16dp start inset comes
                        // out of the 128dp. The clip and background come after the padding, so the
                        // visible bar is 112dp by 16dp.
                        TextButtonState.Idle -> Spacer(
                            modifier = Modifier
                                .width(128.dp)
                                .padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                )
                                .height(16.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.shimmerColor())
                                .shimmer(shimmer)
                        )

                        // The select-all and clear-selection buttons use 12dp insets instead of
                        // the placeholder's 16dp.
                        TextButtonState.SelectAll -> TextButtonWithRipple(
                            text = stringResource(StringRes.select_all),
                            modifier = Modifier.padding(
                                start = 12.dp,
                                top = 12.dp,
                            ),
                            onClick = onSelectAllClicked
                        )

                        TextButtonState.ClearSelection -> TextButtonWithRipple(
                            text = stringResource(StringRes.finances_clear_selection),
                            modifier = Modifier.padding(
                                start = 12.dp,
                                top = 12.dp,
                            ),
                            onClick = onClearAllClicked
                        )
                    }

                    // Loading shows a 72dp shimmer slot, which becomes a 56dp by 16dp bar after
                    // the 16dp end padding. Loaded formats price.total as money. Any other
                    // TotalPriceState draws nothing, so the right side of the row stays empty.
                    when (val price = state.totalPriceState) {
                        TotalPriceState.Loading -> Spacer(
                            modifier = Modifier
                                .width(72.dp)
                                .padding(
                                    top = 16.dp,
                                    end = 16.dp,
                                )
                                .height(16.dp)
                                .align(Alignment.CenterEnd)
                                .clip(RoundedCornerShape(100.dp))
                                .background(AppTheme.Colors.shimmerColor())
                                .shimmer(shimmer)
                        )

                        is TotalPriceState.Loaded -> Text(
                            text = Amount.UnitAmount(price.total.toDouble()).asMoneyWithCurrency(),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(
                                    top = 16.dp,
                                    end = 16.dp,
                                ),
                            style = AppTheme.Typography.main14(AppTheme.Colors.black())
                        )

                        else -> Unit
                    }
                }
                // The 16dp spacers above and below the pay button set its vertical spacing inside
                // the white block.
                Spacer(modifier = Modifier.height(16.dp))
                // The button's look comes from ctaButtonState. It shares the same shimmer
                // instance, so its loading look animates in step with the other placeholders.
                AppTheme.Buttons.PrimaryScope.Primary(
                    text = stringResource(StringRes.pay),
                    state = state.ctaButtonState,
                    shimmerState = shimmer,
                    onClick = onPayClicked
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // In the Idle state there are no buttons at all, and the select, clear and pay
            // callbacks can never fire.
            BottomBlockState.Idle -> Box(modifier = Modifier.padding(16.dp)) {
                InfoPlateError(StringRes.finances_lack_of_permissions)
            }
        }
    }
}

/**
 * Draws one invoice row in a fixed 88dp box: the number and date on the left, and the amounts and
 * checkbox on the right, with a divider below. A tap anywhere in the box calls onClicked with the
 * whole item. The checkbox reports only the new Boolean, and the caller adds the invoice id.
 */
@Composable
private fun Invoice(
    item: InvoiceListItem.InvoiceItem,
    zoneId: ZoneId,
    onSelectionUpdate: (Boolean) -> Unit,
    onClicked: (InvoiceListItem.InvoiceItem) -> Unit,
) {
    Column {
        val invoice = item.invoice
        // The fixed height means the optional second amount row must fit inside the same 88dp.
        // Rows with and without it take the same space in the list.
        Box(
            modifier = Modifier
                .height(88.dp)
                .rippleClickable {
                    onClicked(item)
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(start = 16.dp)
            ) {
                // weight(1f) gives the number-and-date column all the width the right-hand amounts
                // column does not use, so long invoice numbers push against the amounts rather
                // than the screen edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = invoice.invoice_number,
                        style = AppTheme.Typography.body(),
                    )
                    // Keyed on both invoiceAt and zoneId, so the date is formatted again only when
                    // one of them changes, not on every recomposition of the row.
                    val formattedDate = remember(invoice.invoiceAt, zoneId) {
                        invoice.invoiceAt.format(dateFormatter(zoneId))
                    }
                    Text(
                        text = formattedDate,
                        modifier = Modifier.padding(top = 4.dp),
                        textAlign = TextAlign.End,
                        style = AppTheme.Typography.caption(AppTheme.Colors.secondary())
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = invoice.totalAmount.asMoneyWithCurrency(false),
                            modifier = Modifier.padding(start = 16.dp),
                            style = AppTheme.Typography.body()
                        )
                        // Arguments are positional. The checked state comes from item.isSelected,
                        // item.canPayForInvoice is passed as the next flag, and changes go to
                        // onSelectionUpdate.
                        AppTheme.Checkbox(
                            item.isSelected,
                            Modifier.padding(horizontal = 16.dp),
                            item.canPayForInvoice,
                            onSelectionUpdate
                        )
                    }
                    // The secondary amount row appears only when totalAmountUnit is non-null.
                    invoice.totalAmountUnit?.let { amount ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = amount.asMoneyWithCurrency(),
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 4.dp,
                                ),
                                style = AppTheme.Typography.caption(AppTheme.Colors.secondary())
                            )
                            // Invisible checkbox keeps this amount aligned with the one above
                            AppTheme.Checkbox(
                                false,
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .alpha(0f),
                                false,
                                {}
                            )
                        }
                    }
                }
            }
        }
        // The divider sits outside the clickable Box, so it is not part of the ripple area.
        ListDivider()
    }
}

/**
 * Shows the list state and the bottom block in one white column, and sends every click, selection
 * change, retry and scroll-to-end event out through its callbacks. It holds its scroll state
 * internally, so the position is lost if this composable leaves the composition.
 */
@Composable
fun ListShown(
    state: InvoicesListState.InvoiceListShown,
    zoneId: ZoneId,
    onInvoiceClicked: (InvoiceListItem.InvoiceItem) -> Unit,
    onInvoiceSelectionUpdate: (Long, Boolean) -> Unit,
    onSelectAllClicked: () -> Unit,
    onClearAllClicked: () -> Unit,
    onPayClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onBottomReached: () -> Unit
) {
    // One shimmer is created here and shared by the EmptyItem rows and the bottom block
    // placeholders, so all of them animate together.
    val shimmer = rememberShimmer(ShimmerBounds.View, ShimmerConfig(AppTheme.Colors.shimmerColor()))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.white())
    ) {
        val listState = rememberLazyListState()

        // derivedStateOf turns the frequently changing layout info into one Boolean. Recomposition
        // is then triggered only when that Boolean changes, not on every scroll frame.
        val hasReachedLastItem = remember {

            derivedStateOf {
                // With 20 items, it is true once index 19 is visible. With an empty list the last
                // visible item is null and the total is 0, so the check compares null with -1 and
                // stays false.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1
            }
        }

        // This check runs in the composition body. Every composition of this Column while the flag
        // is true calls onBottomReached again, so the callee sees repeated calls as long as the
        // last item stays visible.
        when(hasReachedLastItem.value) {
            true -> {
                onBottomReached()
            }
            false -> {}
        }

        // weight(1f) gives the list all the height the bottom block does not need, so the block
        // stays visible at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // contentType uses the item's class name, so Compose reuses slots only between items
            // of the same kind. No key is given, so items are tracked by their position.
            items(
                state.listItems,
                contentType = { it::class.simpleName }
            ) { item ->
                when (item) {
                    is InvoiceListItem.InvoiceItem -> Invoice(
                        item = item,
                        zoneId = zoneId,
                        onSelectionUpdate = { isSelected ->
                            onInvoiceSelectionUpdate(item.invoice.id, isSelected)
                        },
                        onClicked = onInvoiceClicked
                    )
                    // PlaceholderItem shows the pagination error row, whose retry goes to
                    // onRetryClicked. EmptyItem shows ShimInvoice drawn with the shared shimmer.
                    InvoiceListItem.PlaceholderItem -> PaginationErrorListItem(onRetryClicked)
                    InvoiceListItem.EmptyItem -> ShimInvoice(shimmer)
                }
            }
        }
        // The bottom block is placed after the list in the Column, so it sits under the list and
        // does not scroll with it.
        BottomBlock(
            state = state.bottomBlockState,
            shimmer = shimmer,
            onSelectAllClicked = onSelectAllClicked,
            onClearAllClicked = onClearAllClicked,
            onPayClicked = onPayClicked
        )
    }
}

/*
 * ActsList turns each item of the screen state into an act row, a shimmer placeholder or a retry
 * row, and watches its own scroll position to call onBottomReached; ActRow draws one act. Dates
 * are formatted in the caller's zone, and amounts are shown with their currency.
 */
package acts.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.DateFormatters.dotDateFormatter
import app.ui.compose2.ListDividerLayout as ListDivider
import app.ui.state.Amount
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import compose.ext.asMoneyWithCurrency
import finances.acts.list.ActListItem
import finances.acts.list.ActListScreen
import finances.acts.model.Act
import java.time.ZoneId
import shimmer.createShimmerTheme as ShimmerConfig
import states.ShimInvoice
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.black
import ui.kit.input.main14
import ui.kit.input.secondary
import ui.kit.input.shimmerColor
import ui.kit.input.white

/**
 * The acts, newest page last: number and date on the left, sum on the right. Shimmer rows stand
 * for a page being loaded, a retry row for a page that failed; reaching the end asks for more.
 */
@Composable
fun ActsList(
    state: ActListScreen.ActListState,
    zoneId: ZoneId,
    onRetryClicked: () -> Unit,
    onBottomReached: () -> Unit,
    onActClicked: (Act) -> Unit,
) {
    // One shimmer, remembered across recompositions, drives every placeholder row, so they all
    // animate together.
    val shimmer = rememberShimmer(ShimmerBounds.View, ShimmerConfig(AppTheme.Colors.shimmerColor()))
    val listState = rememberLazyListState()
    // Wrapped in derivedStateOf so that layout changes recompose readers only when the boolean
    // flips. With no items, the last visible index is null and the count minus one is -1, so it
    // stays false; with every item on screen, it is true at once.
    val hasReachedLastItem = remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the flag, the effect runs on each change and calls onBottomReached only on a change
    // to true, so staying at the end calls it once rather than on every scroll frame.
    LaunchedEffect(hasReachedLastItem.value) {
        if (hasReachedLastItem.value) onBottomReached()
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppTheme.Colors.white()),
        state = listState,
    ) {
        // Rows of the same class share a content type, so the list reuses compositions only
        // between rows of the same kind.
        items(state.items, contentType = { it::class.simpleName }) { item ->
            when (item) {
                is ActListItem.ActItem -> ActRow(item.act, zoneId, onActClicked)
                ActListItem.ShimmerItem -> ShimInvoice(shimmer)
                // A LoadingItem row shows the pagination error row, whose retry calls
                // onRetryClicked.
                ActListItem.LoadingItem -> PaginationErrorListItem(onRetryClicked)
            }
        }
    }
}

@Composable
private fun ActRow(act: Act, zoneId: ZoneId, onActClicked: (Act) -> Unit) {
    // The whole row, divider included, opens the act.
    Column(modifier = Modifier.fillMaxWidth().clickable { onActClicked(act) }) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = act.number, style = AppTheme.Typography.main14(AppTheme.Colors.black()))
                Text(
                    text = act.madeAt.format(dotDateFormatter(zoneId)),
                    style = AppTheme.Typography.main14(AppTheme.Colors.secondary()),
                )
            }
            Text(
                text = Amount.CurrencyAmount(act.amount, act.currency).asMoneyWithCurrency(),
                style = AppTheme.Typography.main14(AppTheme.Colors.black()),
            )
        }
        ListDivider()
    }
}

/*
 * Lays out the cash flow screen: a header above one lazy list that holds the filter block, the
 * patient rows, an optional divider and the transaction rows. Data arrives only through
 * CashFlowState, and each user action leaves through a callback parameter. The screen itself holds
 * just the shimmer, the list scroll state and the animated header elevation.
 */
package app.cashflow.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.cashflow.CashFlowState
import app.cashflow.TransactionState.EmptyPlaceholder
import com.valentinilk.shimmer.ShimmerBounds
import shimmer.createShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import app.ui.compose2.ListDividerLayout
import compose.ext.onBottomReached
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer
import ui.kit.input.white
import java.util.Locale

@Composable
fun CashFlowContent(
	state: CashFlowState,
	currentLocale: Locale,
	onRefundClicked: () -> Unit,
	onEntirePeriodSelectionUpdated: (Boolean) -> Unit,
	onPatientsFilterClicked: () -> Unit,
	onMonthClicked: () -> Unit,
	onYearClicked: () -> Unit,
	onRetryClicked: () -> Unit,
	onBottomReached: () -> Unit
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// A single shimmer is created here and passed to every transaction row.
		val shimmer = rememberShimmer(
			shimmerBounds = ShimmerBounds.Window,
			theme = createShimmerTheme(
				AppTheme.colors.bgShimmer(),
			)
		)

		// The same state object drives both the LazyColumn below and the elevation check.
		val listState = rememberLazyListState()
			.onBottomReached(onBottomReached)

		// For example, once the list is scrolled away from its top, canScrollBackward is true and
		// the elevation animates to 4 dp; back at the top it returns to 0 dp.
		val elevation by animateDpAsState(
			targetValue = if (listState.canScrollBackward) 4.dp else 0.dp,
			label = "elevation"
		)

		// The Box draws the spacer first, so the header is drawn over it. Only the spacer's shadow
		// at the bottom edge then shows beneath the header.
		Box {
			Spacer(
				modifier = Modifier
					.align(Alignment.BottomCenter)
					.height(1.dp)
					.shadow(elevation)
					.fillMaxWidth()
					.background(color = AppTheme.colors.white),
			)

			HeaderBlock(state.header, onRefundClicked)
		}

		LazyColumn(
			state = listState,
			contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
		) {
			item {
				FilterBlock(
					state = state.filterState,
					currentLocale = currentLocale,
					onEntirePeriodSelectionUpdated = onEntirePeriodSelectionUpdated,
					onPatientsFilterClicked = onPatientsFilterClicked,
					onMonthClicked = onMonthClicked,
					onYearClicked = onYearClicked,
				)
			}

			items(state.patientsList) { patient ->
				Box(
					modifier = Modifier
						.background(color = AppTheme.colors.white)
						.fillParentMaxWidth()
				) {
					PatientRow(patient)
				}
			}

			item {
				// The divider is skipped when the first entry is the empty placeholder. With no
				// transactions at all, firstOrNull returns null, which is not the placeholder, so
				// the divider is still shown.
				if (state.transactions.firstOrNull() != EmptyPlaceholder) {
					Box(modifier = Modifier.fillParentMaxWidth()) {
						ListDividerLayout()
					}
				}
			}

			// Each row receives the shared shimmer and the retry callback.
			items(state.transactions) { transaction ->
				Box(modifier = Modifier.fillParentMaxWidth()) {
					TransactionContent(
						transaction,
						shimmer,
						onRetryClicked
					)
				}
			}
		}
	}
}

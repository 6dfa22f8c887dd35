/*
 * Renders a searchable service picker: SelectService places its content under a search bar layout
 * and passes typed filter text to onFilterUpdated. The caller owns SelectServiceState, and these
 * composables only read it. The content cross-fades between a list of services and a no-results
 * placeholder, depending on the list state. Each row is drawn by ServiceItemLayout, which reports
 * a tap through onServiceSelected.
 */
package select.service.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.appointment.flow.FlowStep
import app.ui.compose2.SearchBarScreenLayout
import selectservice.ListState
import selectservice.SelectServiceState
import compose.ext.rippleClickable as clickableItem
import compose.ext.andCloseKeyboardOnScroll
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.body
import ui.kit.input.bodyBig
import appointment.common.formatPrice
import appointment.common.PriceInfo
import resources.DrawableRes
import resources.StringRes

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun SelectService(
	state: SelectServiceState,
	onServiceSelected: (FlowStep.SelectService.AggregatedServices) -> Unit,
	onFilterUpdated: (String) -> Unit
) {
	SearchBarScreenLayout(
		hintRes = StringRes.search_examination_service,
		searchBarState = state.searchBarState,
		onInputUpdated = onFilterUpdated,
		content = { padding ->
			// Cross-fade only when the kind of list state changes, not on every list update
			updateTransition(state.listState, label = null).Crossfade(contentKey = { it::class }) { listState ->
				when (listState) {
					is ListState.ListShown -> {
						// This local state shadows the state parameter inside this branch. The
						// scroll state is remembered here and wrapped by andCloseKeyboardOnScroll
						// before the list uses it.
						val state = rememberLazyListState().andCloseKeyboardOnScroll()
						LazyColumn(
							state = state,
							contentPadding = PaddingValues(top = 16.dp + padding, bottom = 16.dp),
							verticalArrangement = Arrangement.spacedBy(16.dp)
						) {
							// Keys are service names, so serviceName must be unique across
							// listItems because LazyColumn rejects duplicate keys. Stable keys
							// also let animateItemPlacement move rows when the filter changes.
							items(listState.listItems, key = {
								it.serviceName
							}) { service ->
								ServiceItemLayout(service, onServiceSelected)
							}
						}
					}
					// Any list state other than ListShown and this placeholder draws nothing here.
					ListState.NoResultsPlaceHolder -> {
						Column(
							modifier = Modifier
								.padding(top = padding)
						) {
							Image(
								painter = painterResource(DrawableRes.uikit_illustration_no_results_found),
								contentDescription = null,
								modifier = Modifier
									.padding(top = 16.dp)
									.align(Alignment.CenterHorizontally)
							)
							Text(
								text = stringResource(StringRes.services_not_found),
								modifier = Modifier
									.padding(horizontal = 32.dp)
									.padding(top = 32.dp)
									.fillMaxWidth(),
								textAlign = TextAlign.Center,
								style = AppTheme.typography.body()
							)
						}
					}
					else -> {}
				}
			}
		},
	)
}

/**
 * It is an extension on LazyItemScope because animateItemPlacement needs that scope, so it can
 * only be called inside a lazy list's item content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ServiceItemLayout(
	service: FlowStep.SelectService.AggregatedServices,
	onServiceSelected: (FlowStep.SelectService.AggregatedServices) -> Unit
) {
	// Modifier order matters here. The first 16.dp padding is an outer margin, clipping comes
	// before the background and click handler so both stay inside the rounded shape, and the last
	// 16.dp padding is inner space inside the tappable area.
	Column(
		modifier = Modifier
			.animateItemPlacement()
			.padding(horizontal = 16.dp)
			.clip(RoundedCornerShape(12.dp))
			.background(AppTheme.colors.bgVioletLight)
			.clickableItem {
				onServiceSelected(service)
			}
			.padding(16.dp),
	) {
		Row {
			// Weight gives the specialization name all the width left over, which keeps any price
			// at the row's right end.
			Text(
				text = service.specializationName,
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f),
				style = AppTheme.typography.bodyBig()
			)
			when (val price = service.price) {
				is PriceInfo.PriceVisible -> {
					Text(
						text = formatPrice(price),
						style = AppTheme.typography.bodyBig()
					)
				}
				// A hidden price leaves the row with the name alone.
				PriceInfo.PriceHidden -> {  }
			}
		}
		Text(
			text = service.serviceName,
			modifier = Modifier.padding(top = 4.dp),
			style = AppTheme.typography.body()
		)
	}
}

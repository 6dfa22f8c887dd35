/*
 * Renders the referral list as a white lazy column with 16dp padding and spacing, whose rows are
 * keyed through ListItemKey and animate when they move. Scrolling to the end calls
 * onBottomReached, while the retry and referral-click callbacks pass straight through to each
 * ReferralCard.
 */
package torrenix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.referrals.state.ReferralListState
import archived.referrals.state.ScreenState
import compose.ext.onBottomReached
import referrals.ui.states.ReferralCard
import ui.kit.input.AppTheme
import ui.kit.input.white

/**
 * Opting in is required because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListShown(
    state: ScreenState.ListShownState,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit,
) {
    state.run {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.AppThemeShapes.white()),
            rememberLazyListState().onBottomReached(onBottomReached),
            PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Stable keys let animateItemPlacement follow a row when the list changes; without
            // them, rows are matched by position and moves do not animate.
            itemsIndexed(
                listItems,
                ListItemKey::key
            ) { _, item ->
                Box(Modifier.animateItemPlacement()) {
                    ReferralCard(item, onRetry, onReferralClicked)
                }
            }
        }
    }
}

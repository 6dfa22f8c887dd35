/*
 * Renders a searchable diagnosis picker. The search bar reports typed text through
 * onFilterUpdated, and the incoming DiagnosesSearchState decides what shows below it: an
 * illustration for DiagnosesListState.Empty, or a lazy list of DiagnosisListItem entries for
 * DiagnosesListState.ListItems. That list mixes real diagnoses, a retry row for a failed page and
 * shimmer placeholders. Nothing is stored here: state comes in, and selection, retry and
 * end-of-list events go back out through the callbacks, so the caller owns filtering and paging.
 */
package searchui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.SearchBarScreenLayout
import app.medical.model.DiagnosisModel
import compose.ext.andCloseKeyboardOnScroll
import compose.ext.rippleClickable
import resources.R
import diagnoses.search.DiagnosesListState
import diagnoses.search.DiagnosesSearchState
import diagnoses.search.DiagnosisListItem
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgShimmer
import ui.kit.input.input

/**
 * One clickable diagnosis entry, at least 64dp tall. A tap anywhere on the row passes the whole
 * model back to onClick.
 */
@Composable
private fun DiagnosisItemLayout(diagnosis: DiagnosisModel, onClick: (DiagnosisModel) -> Unit) {
    Row(
        modifier = Modifier
            .heightIn(min = 64.dp)
            .rippleClickable { onClick(diagnosis) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the code and title joined by a colon, for example code "J10" and title "Flu" read
        // "J10: Flu". weight(1f) lets the text take the row's remaining width.
        Text(
            text = "${diagnosis.code}: ${diagnosis.title}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .weight(1f),
            style = AppTheme.Typography.input()
        )
    }
    // The divider and a 16dp spacer follow the row inside the same lazy item. Each diagnosis
    // therefore carries its own separator, on top of the list's 16dp item spacing.
    ListDividerLayout()
    Spacer(
        modifier = Modifier
            .height(16.dp)
    )
}

/**
 * Stateless screen: every change is reported through the callbacks, and the caller must supply an
 * updated state for the screen to change.
 */
@Composable
fun SelectDiagnosis(
    state: DiagnosesSearchState,
    onDiagnosisSelected: (DiagnosisModel) -> Unit,
    onFilterUpdated: (String) -> Unit,
    onBottomReached: () -> Unit,
    onRetryClicked: () -> Unit
) {
    // The content lambda receives the search bar's height as padding. Both branches below add it
    // as top offset so nothing is drawn under the bar.
    SearchBarScreenLayout(
        hintRes = R.string.name_or_mkb,
        searchBarState = state.searchBarState,
        onInputUpdated = onFilterUpdated,
        content = { padding ->
            updateTransition(state.listState, label = null).Crossfade(
                contentKey = { it::class }
            ) { listState ->
                if (listState == DiagnosesListState.Empty) {
                    // Empty results show a single illustration, centred horizontally with 72dp on
                    // each side. A list state that is neither Empty nor ListItems draws nothing in
                    // this slot.
                    Column(
                        modifier = Modifier
                            .padding(top = padding)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.uikit_illustration_search),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 72.dp, end = 72.dp)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                } else if (listState is DiagnosesListState.ListItems) {
                    // Because this state is remembered inside the ListItems branch, it is dropped
                    // when the crossfade switches to Empty. Returning to a list then starts again
                    // at the top.
                    val lazyListState = rememberLazyListState().andCloseKeyboardOnScroll()

                    // True while the last item of the list is visible on screen
                    val isBottomReached by remember {
                        // derivedStateOf means readers recompose only when the boolean flips, not
                        // on every scroll frame. Example: with 20 items and index 19 visible, the
                        // result is true. An empty list has no visible items, so lastOrNull gives
                        // null and the result is false.
                        derivedStateOf {
                            val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
                            lastVisibleItem != null &&
                                lastVisibleItem.index == lazyListState.layoutInfo.totalItemsCount - 1
                        }
                    }
                    // The callback runs during composition, so it can fire again on any
                    // recomposition while the last item stays visible, not only once per arrival
                    // at the bottom.
                    if (isBottomReached) {
                        onBottomReached()
                    }

                    // The top padding is the bar height plus 16dp, so a 56dp bar puts the first
                    // item at 72dp. Items are then spaced 16dp apart.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(),
                        state = lazyListState,
                        contentPadding = PaddingValues(
                            top = padding + 16.dp,
                            bottom = 16.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // contentType uses the item's class name, which lets compositions be
                        // reused only between items of the same kind. No keys are given, so items
                        // are identified by position.
                        itemsIndexed(
                            items = listState.items,
                            contentType = { _, item -> item::class.simpleName }
                        ) { _, item ->
                            when (item) {
                                is DiagnosisListItem.Diagnosis -> {
                                    DiagnosisItemLayout(item.model, onDiagnosisSelected)
                                }
                                // Shown where a page failed to load; its retry action goes
                                // straight to onRetryClicked.
                                DiagnosisListItem.PaginationError -> {
                                    PaginationErrorListItem(onRetryClicked)
                                }
                                // Loading placeholder: a 40dp circle beside two rounded 8dp bars,
                                // 180dp and 92dp wide, all in the shimmer colour.
                                // ShimmerBounds.View keeps the shimmer sweep within this row's own
                                // bounds.
                                DiagnosisListItem.Shim -> {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp)
                                            .shimmer(
                                                rememberShimmer(
                                                    ShimmerBounds.View,
                                                    createShimmerTheme(AppTheme.Colors.bgShimmer)
                                                )
                                            ),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Spacer(
                                            modifier = Modifier
                                                .size(40.dp)
                                                .clip(CircleShape)
                                                .background(AppTheme.Colors.bgShimmer)
                                        )
                                        Column(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp)
                                                .fillMaxWidth()
                                                .weight(1f)
                                        ) {
                                            Spacer(
                                                modifier = Modifier
                                                    .width(180.dp)
                                                    .height(8.dp)
                                                    .clip(RoundedCornerShape(100.dp))
                                                    .background(AppTheme.Colors.bgShimmer)
                                            )
                                            // The shorter second bar sits 8dp below the first.
                                            Spacer(
                                                modifier = Modifier
                                                    .padding(top = 8.dp)
                                                    .width(92.dp)
                                                    .height(8.dp)
                                                    .clip(RoundedCornerShape(100.dp))
                                                    .background(AppTheme.Colors.bgShimmer)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}

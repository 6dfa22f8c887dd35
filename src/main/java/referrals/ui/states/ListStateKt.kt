/*
 * Draws the referral list tab: a lazy list of referral cards with a filter panel laid over its
 * top. ListState sorts the tab's items into one of four list shapes and passes it to
 * CrossFadeListStates, whose content lambda builds the LazyColumn rows. FiltersBlock measures
 * itself and writes its height into blockHeight, which ListState reads to push the list's first
 * row below the panel. Chip taps and the archive plate's close button only call the supplied
 * callbacks, and the new filter or flag comes back in through state.
 */
package referrals.ui.states

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.medical.VisitType
import app.referrals.state.ReferralListState
import app.referrals.state.ReferralListState.EmptyPlaceholder
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralListState.PaginationError
import app.referrals.state.ReferralListState.Shim
import app.referrals.state.ReferralTabState
import app.referrals.state.ReferralTabState.ListState.ListFilter.All as AllFilter
import compose.ext.onBottomReached
import compose.ext.toDpFromInt
import referrals.ui.states.ListUiState.ErrorOnly
import referrals.ui.states.ListUiState.NormalItems
import referrals.ui.states.ListUiState.Placeholder
import referrals.ui.states.ListUiState.ShimsOnly
import app.uikit.plates.InfoPlateWithCloseButton
import ui.kit.input.AppTheme
import ui.kit.input.FilterChip
import ui.kit.input.UiKit
import ui.kit.input.UiKitTypography
import ui.kit.input.body
import ui.kit.input.bgVioletLight
import ui.kit.input.filterChipState
import ui.kit.input.white

/**
 * The opt-in is needed for the experimental animateItemPlacement modifier applied to every row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ListState(
    state: ReferralTabState.ListState,
    onArchiveMessageClosed: () -> Unit,
    onFilterClicked: (VisitType?) -> Unit,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit
) {
    // Pixel height of the filters block, written by FiltersBlock and read for the list's top
    // padding; it starts at 0, so until the block is first measured the list is padded by only 4
    // dp.
    val blockHeight = remember { mutableIntStateOf(0) }
    // Box draws its children in order, so the list goes down first and the filters block is
    // painted over it.
    Box {
        // Keyed on listItems and the applied filter, so the state is rebuilt when either changes.
        // The applied filter's hash goes into NormalItems, so the same items under another filter
        // give a different value.
        val listState = remember(state.listItems, state.appliedFilter) {
            // Cases are tried top to bottom. A list of exactly one EmptyPlaceholder or one
            // PaginationError becomes Placeholder or ErrorOnly. Any list with at least one
            // non-Shim item becomes NormalItems, so a PaginationError after loaded referrals stays
            // in NormalItems. Only an all-Shim list or an empty list reaches ShimsOnly: [Shim,
            // Shim] gives ShimsOnly, while [MedicalReferral, Shim] gives NormalItems.
            when {
                state.listItems.size == 1 && state.listItems.first() is EmptyPlaceholder -> Placeholder(state.listItems)
                state.listItems.size == 1 && state.listItems.first() is PaginationError -> ErrorOnly(state.listItems)
                // The isNotEmpty check is needed because any on an empty list is false anyway;
                // together they send an empty list to ShimsOnly rather than NormalItems.
                state.listItems.isNotEmpty() && state.listItems.any { it !is Shim } -> NormalItems(
                    state.listItems,
                    "${state.appliedFilter.hashCode()}"
                )

                else -> ShimsOnly(state.listItems)
            }
        }

        // CrossFadeListStates receives the chosen state and calls this lambda with an item list,
        // so one LazyColumn definition serves all four shapes.
        CrossFadeListStates(list = listState) { items ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.white()),
                state = rememberLazyListState().onBottomReached(onBottomReached),
                // The filters block is drawn over the list, so the list starts below it
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = toDpFromInt(blockHeight.intValue) + 4.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Row keys are the referral id for MedicalReferral, the hashCode widened to Long
                // for PaginationError and EmptyPlaceholder, and the position for Shim.
                // animateItemPlacement moves rows by these keys. Every row has contentType null,
                // so all rows are treated as one type for reuse.
                itemsIndexed(
                    items = items,
                    key = { index, item ->
                        when (item) {
                            is MedicalReferral -> item.id
                            is PaginationError, is EmptyPlaceholder -> item.hashCode().toLong()
                            is Shim -> index
                        }
                    },
                    contentType = { _, _ -> null }
                ) { _, state ->
                    Box(
                        modifier = Modifier.animateItemPlacement(),
                    ) {
                        // Every item kind goes to ReferralCard with both the retry and the click
                        // callbacks.
                        ReferralCard(
                            item = state,
                            onRetryClicked = onRetry,
                            onReferralClicked = onReferralClicked,
                        )
                    }
                }
            }
        }

        // Placed after the list so it is drawn over it. blockHeight is shared with the list's top
        // padding.
        FiltersBlock(state, onArchiveMessageClosed, onFilterClicked, blockHeight)
    }
}

/**
 * The column's own height, animated and then measured, is the only value passed back to ListState.
 */
@Composable
internal fun FiltersBlock(
    state: ReferralTabState.ListState,
    onArchiveMessageClosed: () -> Unit,
    onFilterClicked: (VisitType?) -> Unit,
    blockHeight: MutableIntState
) {
    // onSizeChanged sits outside animateContentSize, so the list padding follows the animated
    // height, for example while the archive plate closes.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.white(.88f))
            .onSizeChanged { blockHeight.intValue = it.height }
            .animateContentSize()
    ) {
        // The description text comes first, with 16 dp side and top padding of its own.
        Text(
            text = stringResource(R.string.your_health_plan_desc),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            style = UiKitTypography.body()
        )
        // The plate is composed only while isArchivedItemsDialogShown is true. Its close button
        // only calls onArchiveMessageClosed, so it stays until the state flag changes.
        if (state.isArchivedItemsDialogShown) {
            UiKit.Plates.InfoPlateWithCloseButton(
                text = stringResource(R.string.emcmos_health_plan_archive_unread),
                backgroundColor = AppTheme.colors.bgVioletLight(),
                modifier = Modifier.padding(top = 16.dp),
                iconRes = R.drawable.uikit_ic_arc,
                onClose = onArchiveMessageClosed
            )
        }
        // Start, top and bottom padding come before horizontalScroll and sit outside the scrolling
        // area. The end padding comes after it and belongs to the scrolled content, so the last
        // chip ends 16 dp from the edge once scrolled fully right.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .horizontalScroll(rememberScrollState())
                .padding(end = 16.dp),
            horizontalArrangement =
                Arrangement.spacedBy(8.dp)
        ) {
            // All is selected by equality with the All filter and reports null, unlike the type
            // chips, which report their VisitType.
            AppTheme.FilterChip(
                state = filterChipState(
                    text = stringResource(id = R.string.all),
                    selected = state.appliedFilter == AllFilter,
                    onClick = {
                        onFilterClicked(null)
                    }
                )
            )
            // Each type chip's selection comes from appliedFilter.accepts for its VisitType.
            // Whether several chips show as selected at once is decided by accepts.
            AppTheme.FilterChip(
                state = filterChipState(
                    text = stringResource(id = R.string.consultations),
                    selected = state.appliedFilter.accepts(VisitType.Consultation),
                    onClick = {
                        onFilterClicked(VisitType.Consultation)
                    }
                )
            )
            AppTheme.FilterChip(
                state = filterChipState(
                    text = stringResource(id = R.string.diagnostic),
                    selected = state.appliedFilter.accepts(VisitType.Diagnostic),
                    onClick = {
                        onFilterClicked(VisitType.Diagnostic)
                    }
                )
            )
            // Same pattern for VisitType.Analysis: selection via accepts, and a tap reports that
            // type.
            AppTheme.FilterChip(
                state = filterChipState(
                    text = stringResource(id = R.string.analyzes),
                    selected = state.appliedFilter.accepts(VisitType.Analysis),
                    onClick = {
                        onFilterClicked(VisitType.Analysis)
                    }
                )
            )
            // Procedure is the last chip in the row, followed by the end padding inside the scroll
            // content.
            AppTheme.FilterChip(
                state = filterChipState(
                    text = stringResource(id = R.string.procedures),
                    selected = state.appliedFilter.accepts(VisitType.Procedure),
                    onClick = {
                        onFilterClicked(VisitType.Procedure)
                    }
                )
            )
        }
    }
}

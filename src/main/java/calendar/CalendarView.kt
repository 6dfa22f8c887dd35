/*
 * Lays out a scrollable list of events and referrals under a calendar header that shrinks as the
 * list scrolls, down to 56.dp. The expanded calendar height is measured once, and a spacer of that
 * height at the top of the list pushes the first real item below it. The list's first visible
 * index and scroll offset are copied into shared state, which gives the calendar's current height
 * and a collapse fraction. That fraction drives the calendar's layout, the shadow elevation, the
 * snapping and the collapsed callback. The calendar's expand request is routed through a holder
 * that scrolls whichever list is currently shown.
 */
package calendar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.referrals.state.EventListState
import app.referrals.state.ReferralListState
import app.referrals.state.ReferralTabState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem as ErrorView
import ui.kit.input.body
import ui.kit.input.dividerColor
import ui.kit.input.headerBackground
import ui.kit.input.shimmerColor
import shimmer.createShimmerTheme as shimmerTheme
import referrals.ui.states.EventCard
import referrals.ui.states.ListUiState
import referrals.ui.states.CrossFadeListStates as ListUiStateContent
import referrals.ui.states.ReferralCard
import referrals.ui.states.ReferralShim as ShimmerPlaceholder
import uikit.R
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun CalendarView(
    currentLocale: () -> Locale,
    currentZoneId: () -> ZoneId,
    state: ReferralTabState.CalendarViewState,
    onSelectedMonthUpdated: (YearMonth) -> Unit,
    onSelectMonthClicked: () -> Unit,
    onCalendarCollapsed: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onRetryClicked: () -> Unit,
    onEventClicked: (EventListState.Event) -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit
) {
    // Children are stacked in order, so the list is drawn first and the calendar block is drawn
    // over it.
    Box(contentAlignment = Alignment.TopCenter) {
        val density = LocalDensity.current
        // Height of the fully expanded calendar in pixels, measured while it is expanded
        val calendarHeightPx = remember { mutableIntStateOf(0) }
        // The density is captured on first composition, since this remember has no key.
        val calendarMaxHeight = remember {
            derivedStateOf { with(density) { calendarHeightPx.intValue.toDp() } }
        }
        // These two mirror the list's scroll position so the derived states below can read it
        // outside the list content's scope.
        val firstVisibleItemIndex = remember { mutableIntStateOf(0) }
        val firstVisibleItemOffset = remember { mutableIntStateOf(0) }
        // Holds a no-op until list content composes. The calendar's expand callback calls whatever
        // lambda is stored here at that moment.
        val expandCalendarAction = remember { mutableStateOf<() -> Unit>({}) }

        // The calendar shrinks with the list scroll, but never below 56.dp
        val calendarHeight = remember {
            derivedStateOf {
                // Index 0 is the top spacer item, so a non-zero index means the spacer has
                // scrolled fully out of view. Example: 300.dp measured and 100.dp of offset gives
                // 200.dp, while 260.dp of offset would give 40.dp, clamped up to 56.dp.
                if (firstVisibleItemIndex.intValue == 0) {
                    val visibleHeight = calendarHeightPx.intValue - firstVisibleItemOffset.intValue
                    max(56.dp, with(density) { visibleHeight.toDp() })
                } else {
                    56.dp
                }
            }
        }

        // 1 when fully expanded, 0 when collapsed to 56.dp
        val collapseFraction = remember {
            derivedStateOf {
                // Before any measurement the fraction is 1, so the calendar counts as expanded,
                // wraps its content and gets measured. Otherwise the height would be 0 in the
                // division. Example: a current height of 200.dp out of 300.dp gives 144/244, about
                // 0.59.
                if (calendarHeightPx.intValue != 0) {
                    (calendarHeight.value - 56.dp) / (calendarMaxHeight.value - 56.dp)
                } else {
                    1f
                }
            }
        }

        val isCalendarExpanded = remember {
            derivedStateOf {
                val fraction = collapseFraction.value
                // The calendar counts as expanded only when the fraction is at least 1 or
                // negative. Any value from 0 up to but not including 1 makes the calendar take the
                // computed fixed height.
                !(fraction >= 0f && fraction < 1f)
            }
        }

        // This runs during composition, so each composition that reads a fraction of exactly 0
        // invokes the callback again.
        if (collapseFraction.value == 0f) {
            onCalendarCollapsed.invoke()
        }

        val scope = rememberCoroutineScope()
        val events = state.listItems
        val calendarBlockState = state.calendarBlockState
        val selectedDate = calendarBlockState.selectedDate

        // The list state is recomputed only when the item list instance or the selected date
        // changes.
        val listUiState = remember(events, selectedDate) {
            val listItems = state.listItems
            when {
                listItems.size == 1 && listItems.first() is EventListState.EmptyPlaceholder ->
                    ListUiState.Placeholder(listItems)

                listItems.size == 1 && listItems.first() is EventListState.LoadingError ->
                    ListUiState.ErrorOnly(listItems)

                // The all check is also true for an empty list, so an empty list is classified as
                // shims only.
                listItems.all { it is EventListState.Shim } ->
                    ListUiState.ShimsOnly(listItems)

                else -> ListUiState.NormalItems(state.listItems, state.calendarBlockState.selectedDate.toString())
            }
        }

        ListUiStateContent(listUiState) { listItems ->
            val listState = rememberLazyListState()
            // The action is reassigned on every composition of this content, so it always targets
            // the list state of the content being shown.
            expandCalendarAction.value = { scope.launch { listState.scrollToStart() } }
            // Both collectors restart when listItems changes, keeping the shared index and offset
            // tied to the current list state.
            LaunchedEffect(listItems) {
                snapshotFlow { listState.firstVisibleItemIndex }.collect {
                    firstVisibleItemIndex.intValue = it
                }
            }
            LaunchedEffect(listItems) {
                snapshotFlow { listState.firstVisibleItemScrollOffset }.collect {
                    firstVisibleItemOffset.intValue = it
                }
            }
            // The bottom padding is recomputed from the current items, the collapse fraction and
            // the calendar height. It is passed on as state and may be null.
            val bottomPlaceholderHeight = listState.calculateBottomPaddingDp(
                listItems,
                collapseFraction,
                calendarHeight
            )
            listState.AddCalendarSnapBehaviour(collapseFraction)
            ReferralList(
                calendarMaxHeight,
                bottomPlaceholderHeight,
                listState,
                currentLocale,
                currentZoneId,
                listItems,
                onRetryClicked,
                onEventClicked,
                onReferralClicked
            )
        }

        Box {
            // The shadow appears only once the calendar is fully collapsed, and it animates
            // between 0.dp and 4.dp.
            val elevation = animateDpAsState(
                if (collapseFraction.value == 0f) 4.dp else 0.dp,
                label = "elevation"
            )
            // This spacer is declared before the calendar, so the calendar covers it. Only its
            // shadow shows below the calendar's bottom edge.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(1.dp)
                    .shadow(elevation.value)
                    .fillMaxWidth()
                    .background(AppTheme.Colors.headerBackground())
            )
            // The expand callback is wrapped in a lambda so the holder's current value is read at
            // call time, not when the calendar composes.
            CalendarBlock(
                collapseFraction,
                currentLocale,
                state.calendarBlockState,
                { expandCalendarAction.value() },
                onSelectedMonthUpdated,
                onSelectMonthClicked,
                onDateSelected,
                (if (!isCalendarExpanded.value) {
                    // While partly collapsed the calendar is forced to the scroll-derived height.
                    // When expanded it wraps its content so that its natural height can be
                    // measured.
                    Modifier.height(calendarHeight.value)
                } else {
                    Modifier.wrapContentHeight()
                }).onSizeChanged {
                    // Only the fully expanded size is the calendar's real height
                    if (isCalendarExpanded.value) {
                        calendarHeightPx.intValue = it.height
                    }
                }
            )
            // The divider is declared after the calendar, so it is drawn over the calendar's
            // bottom edge.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(AppTheme.Colors.dividerColor())
            )
        }
    }
}

@Composable
private fun ReferralList(
    topPlaceholderHeight: State<Dp>,
    bottomPlaceholderHeight: State<Dp?>,
    listState: LazyListState,
    currentLocale: () -> Locale,
    currentZoneId: () -> ZoneId,
    listItems: ImmutableList<EventListState>,
    onRetryClicked: () -> Unit,
    onEventClicked: (EventListState.Event) -> Unit,
    onReferralClicked: (ReferralListState.MedicalReferral) -> Unit
) {
    // The 16.dp spacing also applies between the placeholders and the real items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // This spacer has the full measured calendar height, so the first real item starts just
        // below the expanded calendar. Scrolling this spacer out of view is what collapses the
        // calendar.
        item {
            TopBottomPlaceholder(topPlaceholderHeight.value)
        }

        // Any item type not matched below falls to the else branch and renders nothing.
        itemsIndexed(listItems) { _, listItem ->
            when (listItem) {
                is EventListState.Referral -> {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        ReferralCard(listItem.medicalReferral, onRetryClicked, onReferralClicked)
                    }
                }

                // An empty placeholder shows an illustration with a centred message padded 32.dp
                // from the sides and top.
                EventListState.EmptyPlaceholder -> {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painterResource(R.drawable.uikit_illustration_no_results_found), null)
                        Text(
                            text = stringResource(R.string.emcmos_health_plan_day_empty),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                                .padding(top = 32.dp),
                            textAlign = TextAlign.Center,
                            style = AppTheme.Typography.body()
                        )
                    }
                }

                is EventListState.Event -> {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        EventCard(listItem, currentLocale, currentZoneId, onEventClicked)
                    }
                }

                // A loading error shows the error item, and its retry action calls onRetryClicked.
                EventListState.LoadingError -> ErrorView(onRetryClicked)

                // Each shimmer item uses window bounds, so shimmering items move in step relative
                // to the window rather than each item's own bounds.
                EventListState.Shim -> {
                    Box(
                        Modifier.shimmer(
                            rememberShimmer(
                                ShimmerBounds.Window,
                                shimmerTheme(AppTheme.Colors.shimmerColor())
                            )
                        )
                    ) {
                        ShimmerPlaceholder()
                    }
                }

                else -> {}
            }
        }

        item {
            // Until a bottom height is known, it falls back to 0.dp.
            TopBottomPlaceholder(bottomPlaceholderHeight.value ?: 0.dp)
        }
    }
}

@Composable
private fun TopBottomPlaceholder(height: Dp) {
    // Full-width empty space of the given height, used above and below the list content.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    )
}

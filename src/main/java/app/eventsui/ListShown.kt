/*
 * Draws the shown state of the events screen as a lazily composed vertical list that gives each
 * EventListItem variant its own row: an event card, a section header, a loading placeholder or a
 * pagination error with retry. ListShown passes state.items to a LazyColumn keyed by ListItemKey,
 * so event rows keep their identity by id while headers and placeholders are keyed by position.
 * Reaching the end of the list calls onBottomReached through an extension on the list state. Retry
 * and item taps go straight to the caller's callbacks, and ShimLayout draws the grey placeholder
 * used for Loading rows.
 */
package app.eventsui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import compose.ext.onBottomReached
import compose.ext.rippleClickable
import eventformat.StatusUi
import eventformat.categoryIcon
import eventformat.formatDate
import eventformat.statusUi
import eventformat.titleUi
import eventmodel.EventDescription
import eventmodel.EventHighlight
import eventmodel.EventListItem
import eventmodel.EventNote
import eventmodel.EventState
import app.events.EventsContentState
import eventmodel.Preparation
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.Label
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgAccent
import ui.kit.input.bgGrayViolet
import ui.kit.input.bgWhite
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.sectionTitle
import ui.kit.input.strokeGray
import ui.kit.input.subtitle
import ui.kit.input.textSecondary
import ui.kit.input.textWarning
import app.ui.compose2.ListDividerLayout as ListDivider

/**
 * The opt-in is needed for animateItemPlacement, which is still experimental in Compose
 * foundation; the three callbacks only run on a tap, a retry press or when the bottom is reached.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ListShown(
    state: EventsContentState.ShownState,
    onBottomReached: () -> Unit,
    onRetry: () -> Unit,
    onItemClicked: (EventListItem.Event) -> Unit
) {
    // rememberLazyListState keeps the scroll position across recompositions, and the
    // onBottomReached wrapper returns a state that reports reaching the end of the list to the
    // callback.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.bgWhite()),
        state = rememberLazyListState().onBottomReached(onBottomReached),
    ) {
        // LazyColumn requires every key to be unique among the shown items, so two events with the
        // same id in state.items would fail at runtime; keying events by id lets rows keep their
        // state and animate when items are inserted above them.
        itemsIndexed(
            items = state.items,
            key = ListItemKey
        ) { _, item ->
            Column(modifier = Modifier.animateItemPlacement()) {
                // The when is exhaustive over the sealed EventListItem, so a new variant needs a
                // branch here as well as in ListItemKey.
                when (item) {
                    is EventListItem.Event -> {
                        // The whole row, icon included, is the tap target, and the tapped Event is
                        // passed back unchanged.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .rippleClickable { onItemClicked(item) },
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The icon comes from the event category; a null contentDescription
                            // marks it decorative, so accessibility services skip it.
                            Image(
                                imageVector = ImageVector.vectorResource(id = categoryIcon(item.category)),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            )
                            // Padding is applied before background, so the coloured rounded card
                            // is inset 8dp inside the row instead of filling it edge to edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp)
                                    .background(
                                        // Only active, highlighted events get the accent background
                                        color = when (item.state) {
                                            is EventState.Active -> when (item.highlight) {
                                                EventHighlight.Highlighted -> AppTheme.Colors.bgAccent
                                                EventHighlight.Regular -> AppTheme.Colors.bgWhite()
                                            }
                                            // Inactive events stay white whatever their highlight,
                                            // so a highlighted but inactive event looks like a
                                            // regular one.
                                            EventState.Inactive -> AppTheme.Colors.bgWhite()
                                        },
                                        shape = RoundedCornerShape(8.dp),
                                    ),
                            ) {
                                Column(modifier = Modifier.padding(8.dp)) {
                                    // titleUi gives both the text and a colour resource, and the
                                    // colour is resolved here so the title colour can vary per
                                    // event.
                                    titleUi(item.title).let { title ->
                                        Text(
                                            text = title.text,
                                            style = AppTheme.Typography.body(colorResource(title.colorRes)),
                                        )
                                    }
                                    when (item.preparation) {
                                        Preparation.NotRequired -> Unit
                                        // The warning label is added only when preparation is
                                        // required, so rows without it are shorter by the label
                                        // and its 8dp gap.
                                        Preparation.Required -> AppTheme.AppThemeComponents.Label(
                                            stringResource(R.string.preparation_required),
                                            AppTheme.Colors.textWarning,
                                            Modifier.padding(top = 8.dp),
                                        )
                                    }
                                    // A missing note adds nothing, not even spacing, so the next
                                    // element sits directly under the previous one.
                                    when (val note = item.note) {
                                        EventNote.None -> Unit
                                        is EventNote.Present -> Text(
                                            text = note.text,
                                            modifier = Modifier.padding(top = 8.dp),
                                            style = AppTheme.Typography.caption(),
                                        )
                                    }
                                    // Primary and Secondary descriptions are both cut to one line
                                    // with an ellipsis, while Multiline allows two lines before
                                    // cutting.
                                    when (val description = item.description) {
                                        EventDescription.None -> Unit
                                        is EventDescription.Present -> when (description) {
                                            is EventDescription.Present.Primary,
                                            is EventDescription.Present.Secondary -> Text(
                                                text = description.text,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = AppTheme.Typography.body(),
                                            )
                                            is EventDescription.Present.Multiline -> Text(
                                                text = description.text,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 2,
                                                style = AppTheme.Typography.body(),
                                            )
                                        }
                                    }
                                    // The date is always shown, whatever the other fields hold, so
                                    // every event card has at least a title and a date.
                                    Text(
                                        text = formatDate(item.date),
                                        modifier = Modifier.padding(top = 8.dp),
                                        style = AppTheme.Typography.subtitle(),
                                    )
                                    // statusUi decides visibility; a Shown status carries both a
                                    // text resource and a colour resource and sits 4dp under the
                                    // date, closer than the 8dp gaps above.
                                    when (val status = statusUi(item.status)) {
                                        StatusUi.Hidden -> Unit
                                        is StatusUi.Shown -> Text(
                                            text = stringResource(status.textRes),
                                            modifier = Modifier.padding(top = 4.dp),
                                            style = AppTheme.Typography.subtitle(colorResource(status.colorRes)),
                                        )
                                    }
                                }
                            }
                        }
                        // The divider sits inside the keyed item's Column, so it moves and
                        // disappears together with its event row.
                        ListDivider()
                    }
                    // Loading rows show a static grey skeleton instead of a spinner, with the same
                    // leading padding as an event row.
                    EventListItem.Loading -> ShimLayout()
                    // The retry handler is passed through as is; what retrying loads is left to
                    // the caller.
                    EventListItem.PaginationError -> PaginationErrorListItem(onRetry)
                    // Both headers share the same padding, style and trailing divider and differ
                    // only in their string resource.
                    EventListItem.PlannedHeader -> {
                        Text(
                            text = stringResource(R.string.planned),
                            modifier = Modifier.padding(16.dp),
                            style = AppTheme.Typography.sectionTitle(AppTheme.Colors.textSecondary),
                        )
                        ListDivider()
                    }
                    EventListItem.TodayHeader -> {
                        Text(
                            text = stringResource(R.string.today),
                            modifier = Modifier.padding(16.dp),
                            style = AppTheme.Typography.sectionTitle(AppTheme.Colors.textSecondary),
                        )
                        ListDivider()
                    }
                }
            }
        }
    }
}

/**
 * The blocks roughly follow an event row: a circle where the category icon would be and bars of
 * falling width for title, text lines and date.
 */
@Composable
private fun ShimLayout() {
    // The 16dp start and top padding match the event icon's padding, so the placeholder lines up
    // with real rows.
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
    ) {
        // The 32dp circle is clipped before the background is drawn, so only the round area is
        // coloured.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(AppTheme.Colors.bgGrayViolet)
        )
        Column {
            // End padding comes before fillMaxWidth, so the title bar stops 58dp short of the
            // column's right edge; the 100dp corner radius is larger than half the 16dp height, so
            // the ends come out fully round.
            Box(
                modifier = Modifier
                    .padding(end = 58.dp)
                    .height(16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgGrayViolet)
            )
            // fraction 0.7 takes 70% of the column width, so on a 300dp wide column this bar is
            // 210dp long.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(8.dp)
                    .fillMaxWidth(fraction = 0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgGrayViolet)
            )
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(8.dp)
                    .fillMaxWidth(fraction = 0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgGrayViolet)
            )
            // This last bar is 30% of the width and stands for the short date line.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(8.dp)
                    .fillMaxWidth(fraction = 0.3f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgGrayViolet)
            )
            // The divider is inside the Column, so it starts under the bars rather than under the
            // circle.
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = 1.dp,
                color = AppTheme.Colors.strokeGray,
            )
        }
    }
}

/*
 * Draws a clinic search screen whose search bar sends typed text to onFilterUpdated and whose body
 * switches between a clinic list, a no-results illustration and an error view, all chosen by
 * state.listState. The composable holds no state of its own: everything comes in through
 * SearchClinicState, and every user action goes out through the callbacks. Each list row shows a
 * clinic and a checkbox whose toggles go to onSelectionUpdate. Below the body, a footer with a
 * caption and the apply button is drawn only while the list is shown.
 */
package app.clinic.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import quavonia.ClinicListState.ErrorPlaceHolder
import quavonia.ClinicListState.ListShown
import quavonia.ClinicListState.NoResultsPlaceHolder
import quavonia.SearchClinicState
import app.clinic.ui2.renderClinicWithLogo
import app.ui.state.CardStyles.CardSpec
import compose.ext.andCloseKeyboardOnScroll
import ui.kit.input.AppTheme
import ui.kit.input.Checkbox
import ui.kit.input.backgroundColor
import ui.kit.input.bodySmall
import ui.kit.input.caption
import ui.kit.res.DrawableResources
import ui.kit.res.StringResources
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.SearchBarScreenLayout
import ui.uikit.Primary

/**
 * The opt-ins cover AnimatedContent on a transition and animateItemPlacement on list rows.
 * ItemClassSelector keys the animated content by the state's class, so a new ListShown with
 * different items updates in place and does not cross-fade.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun SearchClinic(
    state: SearchClinicState,
    onFilterUpdated: (String) -> Unit,
    onSelectionUpdate: (CardSpec, Boolean) -> Unit,
    onRetryClicked: () -> Unit,
    onApplyClicked: () -> Unit,
) = SearchBarScreenLayout(
    hintRes = StringResources.search_clinics,
    searchBarState = state.searchBarState,
    onInputUpdated = onFilterUpdated,
    content = { topPadding ->
        updateTransition(targetState = state.listState, label = null).AnimatedContent(
            contentKey = ItemClassSelector(),
        ) { listState ->
            when (listState) {
                is ListShown ->
                    LazyColumn(
                        state = rememberLazyListState().andCloseKeyboardOnScroll(),
                        contentPadding = PaddingValues(top = topPadding, bottom = 16.dp),
                    ) {
                        // Each row's key comes from ClinicIdKey: a CardModel's id, or an Empty
                        // card's hash code. LazyColumn needs keys that are unique within the list,
                        // so two CardModel entries with the same id cannot be shown together.
                        // Stable keys also let animateItemPlacement follow a row when the list is
                        // reordered. ClinicHashKey gives each row's content type from the same
                        // values.
                        items(
                            items = listState.clinicWithSelection,
                            key = ClinicIdKey(),
                            contentType = ClinicHashKey(),
                        ) { item ->
                            Column(
                                modifier = Modifier
                                    .background(AppTheme.Colors.backgroundColor())
                                    .animateItemPlacement()
                            ) {
                                // The padding sits on the top, bottom and start only, so the
                                // checkbox can reach the row's end edge.
                                Box(modifier = Modifier.padding(vertical = 16.dp).padding(start = 16.dp)) {
                                    // The clinic is drawn with zero padding, since the surrounding
                                    // Box already spaces it. onClick is null, so the row itself
                                    // takes no taps. The trailing lambda runs in a row scope,
                                    // which is what makes align(CenterVertically) available to the
                                    // checkbox.
                                    renderClinicWithLogo(
                                        clinicWithLogo = item.clinic,
                                        paddingValues = PaddingValues(0.dp),
                                        onClick = null,
                                    ) {
                                        // The checked value is read from item.isSelected on every
                                        // recomposition. A toggle only reports the clinic and the
                                        // requested value, so the box changes once an updated
                                        // state comes back.
                                        AppTheme.Checkbox(
                                            checked = item.isSelected,
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            onCheckedChange = { selected ->
                                                onSelectionUpdate(
                                                    item.clinic,
                                                    selected
                                                )
                                            }
                                        )
                                    }
                                }
                                // The divider is inside the row's Column, so it moves together
                                // with its row during placement animations.
                                ListDividerLayout()
                            }
                        }
                    }
                // NoResultsPlaceHolder and ErrorPlaceHolder are matched as single objects, and
                // ListShown is matched by type.
                NoResultsPlaceHolder -> {
                    // topPadding pushes the placeholder below the search bar, just as
                    // contentPadding does for the list.
                    Column(Modifier.padding(top = topPadding)) {
                        // The illustration is decorative, so it has no content description.
                        Image(
                            painter = painterResource(DrawableResources.uikit_illustration_no_results_found),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 16.dp).align(Alignment.CenterHorizontally),
                        )
                        Text(
                            text = stringResource(StringResources.analyzes_showcase_map_empty),
                            modifier = Modifier.padding(horizontal = 32.dp).padding(top = 32.dp).fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = AppTheme.Typography.bodySmall(),
                        )
                    }
                }
                // The error view shows no detail from the state. Its only action is the retry
                // callback.
                ErrorPlaceHolder -> {
                    Box(Modifier.padding(top = topPadding)) {
                        ErrorStateLayout(
                            onRetry = onRetryClicked
                        )
                    }
                }
            }
        }
    },
    trailing = {
        if (state.listState is ListShown) Column(
            modifier = Modifier
                .shadow(10.dp)
                .background(AppTheme.Colors.backgroundColor())
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            // The selection-restriction caption sits above the apply button.
            Text(
                text = stringResource(StringResources.appointment_clinics_selection_restriction),
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.Typography.caption(),
            )
            // with(AppTheme.Buttons) brings Primary into scope as a member extension.
            with(AppTheme.Buttons) {
                // The apply button's look and enablement come from state.applyButtonState. Its
                // horizontal padding is zero because the footer Column already pads 16.dp on each
                // side.
                Primary(
                    text = stringResource(StringResources.appointment_clinics_filter_apply),
                    padding = PaddingValues(horizontal = 0.dp),
                    state = state.applyButtonState,
                    onClick = onApplyClicked
                )
            }
        }
    },
)

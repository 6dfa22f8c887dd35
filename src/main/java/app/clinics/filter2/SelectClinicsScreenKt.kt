/*
 * Shows the clinic selection screen, with state from a ClinicSearchStore. The top bar and the
 * SearchClinic body turn user actions into store events through viewModel.onEvent, and redraw from
 * the SearchClinicState that comes back. Both the Clear button and a selection change drop focus
 * before sending their event.
 */
package app.clinics.filter2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clinic.search.SearchClinic
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.closeButton
import app.resources.StringRes
import app.ui.compose2.TextButtonWithRipple
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.buttonMedium
import ui.kit.input.textDisabled
import quavonia.ClinicSearchStore
import quavonia.OnApplyClicked
import quavonia.OnClearSelectionClicked
import quavonia.OnCloseClicked
import quavonia.OnRetryClicked
import quavonia.OnSelectionUpdate
import quavonia.SearchQueryEvent
import quavonia.SearchClinicState
import app.ui.state.CardStyles.CardSpec
import screen.navigation.vmUiScaffold

@Composable
fun SelectClinicsScreen(destination: Destinations) {
   // vmUiScaffold passes the same viewModel and state to both the top bar and the content lambdas.
   vmUiScaffold<ClinicSearchStore, SearchClinicState>(
      destination,
      topBar = { viewModel, state ->
         AppTheme.TopBar.NavigationBar(
            stringResource(StringRes.select_company),
            closeButton { viewModel.onEvent(OnCloseClicked) },
         ) {
            // LocalFocusManager.current is a composable read, so it is captured here during
            // composition and not inside the click lambda.
            val focusManager = LocalFocusManager.current
            // Only the label colour depends on canCleanSelection; the click sends
            // OnClearSelectionClicked whatever that flag is.
            TextButtonWithRipple(
               stringResource(StringRes.clear),
               Modifier.padding(end = 12.dp),
               AppTheme.Typography.buttonMedium(
                  if (state.canCleanSelection) AppTheme.Colors.accent() else AppTheme.Colors.textDisabled()
               ),
            ) {
               // Dropping focus first hides the search keyboard before the store clears the
               // selection.
               focusManager.clearFocus()
               viewModel.onEvent(OnClearSelectionClicked)
            }
         }
      },
   ) { viewModel, state ->
      val focusManager = LocalFocusManager.current
      // The cast assumes each selectable card is a CardSpec.CardModel; any other CardSpec subtype
      // would throw ClassCastException here.
      SearchClinic(
         state,
         onFilterUpdated = { viewModel.onEvent(SearchQueryEvent(it)) },
         onSelectionUpdate = { clinic: CardSpec, checked: Boolean ->
            // Hide the keyboard before the selection changes
            focusManager.clearFocus()
            viewModel.onEvent(OnSelectionUpdate(clinic as CardSpec.CardModel, checked))
         },
         onApplyClicked = { viewModel.onEvent(OnApplyClicked) },
         onRetryClicked = { viewModel.onEvent(OnRetryClicked) },
      )
   }
}

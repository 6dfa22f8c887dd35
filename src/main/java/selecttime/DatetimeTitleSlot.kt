/*
 * Renders the top bar titled with the choose-datetime string, with a navigation click action bound
 * to the select-time view model; the other constructor values are stored and not used in
 * rendering.
 */
package selecttime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import appbar.TopBarStyle
import resources.R
import timeslots.SelectTimeContentState
import timeslots.SelectTimeViewModel
import topbar.TopBar
import topbar.rememberTopBarNavigation
import viewmodel.StateViewModel

class DatetimeTitleSlot constructor(
    private val viewModel: StateViewModel,
    private val state: State<SelectTimeContentState>,
    private val changed: Int,
    private val selectTimeViewModel: SelectTimeViewModel
) {

    @Composable
    fun renderContent() {
        // Reading the value inside the composable subscribes it, so any change to the content
        // state recomposes the bar even though the value is discarded.
        state.value
        val style = TopBarStyle.Title.Default
        val title = stringResource(R.string.choose_datetime)
        // Keyed on the view model, so one click action survives recompositions and is rebuilt only
        // when the view model changes.
        val onClick = remember(selectTimeViewModel) { TopBarClickAction(selectTimeViewModel) }
        TopBar(style, title, rememberTopBarNavigation(onClick))
    }

}

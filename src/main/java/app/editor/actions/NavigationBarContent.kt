/*
 * Renders a single icon button in the bar's row; tapping it dispatches OnApplyClicked to the view
 * model.
 */
package app.editor.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.appointment.editor.ScheduleEditViewModel
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent

// Navigation bar actions
class NavigationBarContent(private val viewModel: ScheduleEditViewModel) {
    /**
     * As a RowScope extension, it can only be invoked where a RowScope receiver is in scope, such
     * as a row-based actions slot.
     */
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = {
            viewModel.dispatch(
                UiEvent.OnApplyClicked
            )
        }) {
            EventEditSingletons.iconContentLambda()
        }
    }
}

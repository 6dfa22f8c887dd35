/*
 * Declares a fragment typed on SelectionViewModel that also implements the appointment type event
 * listener and SelectionView interfaces.
 */
package quavonia

import app.appointment.selection.ui.SelectionView
import app.appointment.selection.ui.SelectionViewModel
import app.mvi.BaseFragment

internal class AppointmentTypeSelectionFragment : BaseFragment<SelectionViewModel>(),
    AppointmentTypeSelectionEventListener,
    SelectionView

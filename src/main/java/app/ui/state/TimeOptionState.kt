package app.ui.state

/** The booking screen's name for a time slot cell's state: the picker's cell state. */
typealias TimeOptionState = PickerState

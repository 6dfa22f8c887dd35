package app.ui.compose2

/** A wall-clock time as a picker shows it; the picker writes the chosen hour and minute back. */
class TimeValue(
    var hour: Int,
    var minute: Int,
    val is24hour: Boolean,
)

/*
 * Folds a load failure into the state: Empty or Idle emit an error effect and become Idle, while a
 * loaded list gets one trailing error row.
 */
package appointment.state

import appointment.state.ZenleNexStore.Effect
import appointment.state.ZenleNexStore.Event

internal fun ZenleNexViewModel.reduceError(
  state: AppointmentState,
  event: Event.Error,
): AppointmentState {
  return when (state) {
    is AppointmentState.Empty,
    AppointmentState.Idle,
    -> {
      emitEffect(Effect.ShowError(event.message))
      return AppointmentState.Idle
    }

    is AppointmentState.Loaded -> {
      // Drops placeholder and older error rows; the initial 20 placeholders therefore leave
      // nothing, which gives Idle.
      val items = state.items.filterIsInstance<AppointmentItem.Appointment>()
      if (items.isEmpty()) {
        AppointmentState.Idle
      } else {
        state.copy(items = items + AppointmentItem.Error)
      }
    }
  }
}

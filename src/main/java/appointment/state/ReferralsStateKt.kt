package appointment.state

import java.time.ZoneId

// Loaded state pre-filled with placeholder rows until the first page arrives.
internal fun createState(
  mode: ListMode,
  zoneId: ZoneId,
): AppointmentState.Loaded {
  // Twenty Loading rows act as a skeleton until real items replace them.
  val items = buildList<AppointmentItem> {
    repeat(20) { add(AppointmentItem.Loading) }
  }
  return AppointmentState.Loaded(
    mode,
    items,
    zoneId,
  )
}

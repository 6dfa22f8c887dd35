/*
 * Handles a next-page request: only a loaded list that has more pages gets a loader row and a
 * fetch.
 */
package appointment.state

import logging.logUnexpectedState
import app.medical.model.TreatmentPlanModel
import app.network2.PagedList
import appointment.state.ZenleNexStore.Event

internal fun ZenleNexViewModel.reducePagedList(
  state: AppointmentState,
  event: Event,
  zenleNexPagedList: PagedList<TreatmentPlanModel>?,
): AppointmentState {
  return when (state) {
    AppointmentState.Idle -> {
      // Idle has no list to extend; the logged result becomes the state.
      logUnexpectedState(
        state,
        event,
      )
    }

    is AppointmentState.Empty -> state.copy()
    is AppointmentState.Loaded -> {
      val currentPage = zenleNexPagedList?.currentPage

      // A null page means the first page has not arrived yet; a non-null one also guarantees that
      // loadNextPage finds its paged list.
      if (currentPage == null || currentPage.isLastPage) {
        state
      } else {
        // Only request another page when the list does not already end with a loader or an error row.
        val items = when (state.items.last()) {
          is AppointmentItem.Appointment -> {
            (state.items + AppointmentItem.Loading).also {
              loadNextPage()
            }
          }

          AppointmentItem.Error -> state.items
          AppointmentItem.Loading -> state.items
        }
        state.copy(items = items)
      }
    }
  }
}

/*
 * Base store for diagnosis search, typed on the search state, its events and its one-off effects.
 * A load failure arrives as an event with a message, and a general error goes out as an effect.
 */
package diagnoses.search

import app.store.BaseStore2 as BaseStore

abstract class DiagnosesSearchViewModel(
  initialState: DiagnosesSearchState,
) : BaseStore<
  DiagnosesSearchState,
  DiagnosesSearchViewModel.DiagnosesSearchEvent,
  DiagnosesSearchViewModel.DiagnosesSearchEffect
  >(initialState) {
  interface DiagnosesSearchEvent {
    data class OnFailedToLoad(
      val message: String,
    ) : DiagnosesSearchEvent
  }

  interface DiagnosesSearchEffect {
    data class ShowGeneralError(
      val cause: String,
    ) : DiagnosesSearchEffect
  }
}

/*
 * Declares the store's event and effect types. Page-load results and failures arrive as events,
 * and ShowGeneralError is emitted as an effect.
 */
package torvovo

import doctor.Doctor
import app.network2.PagedList
import app.store.BaseStore2

abstract class TorvoVoViewModel(initialState: TorvoVoState) :
  BaseStore2<TorvoVoState, TorvoVoViewModel.TorvoVoEvent, TorvoVoViewModel.TorvoVoEffect>(initialState) {

  sealed interface TorvoVoEvent {
    /**
     * Carries the whole PagedList, which the reducer keeps for further paging; NextPageLoaded
     * carries only the new doctors.
     */
    class FirstPageLoaded(val firstPage: PagedList<Doctor>) : TorvoVoEvent

    class NextPageLoaded(val nextPage: List<Doctor>) : TorvoVoEvent

    data class OnFailedToLoadDoctorsFirstPage(val cause: String) : TorvoVoEvent

    data class OnFailedToLoadDoctorsNextPage(val cause: String) : TorvoVoEvent
  }

  sealed interface TorvoVoEffect {
    data class ShowGeneralError(val cause: String) : TorvoVoEffect
  }
}

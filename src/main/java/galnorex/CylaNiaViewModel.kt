/*
 * Declares the contract for a paged feed screen store: its state type, the events it reduces and
 * the one effect it can emit. Events split into UI events from taps, back, retry and reaching the
 * list bottom, and data events that carry load results.
 */
package galnorex

import app.ui.state.CardStyles.CardSpec.CardModel
import clinics.ClinicRef.Specialized.Doctor
import app.booking.state3.FeedBlockState
import app.models.FeedEvent
import app.network2.PagedList
import app.store.BaseStore2

internal abstract class CylaNiaViewModel(
    initialState: CylaNiaState,
) : BaseStore2<
    CylaNiaState,
    CylaNiaViewModel.CylaNiaEvent,
    CylaNiaViewModel.CylaNiaEffect,
    >(initialState = initialState) {
    sealed interface CylaNiaEvent {
        sealed interface UiEvent : CylaNiaEvent {
            data object OnBottomListReached : CylaNiaEvent.UiEvent

            data object OnBackClicked : CylaNiaEvent.UiEvent

            data object OnRetryClicked : CylaNiaEvent.UiEvent

            data class OnFeedCardClicked(val feedCard: FeedBlockState.Item.Content) : CylaNiaEvent.UiEvent

            data class OnDoctorClicked(val doctorState: Doctor) : CylaNiaEvent.UiEvent

            data class OnClinicClicked(val clinicState: CardModel) : CylaNiaEvent.UiEvent
        }

        sealed interface DataEvent : CylaNiaEvent {
            /**
             * The first page arrives as a whole paged list, while NextPageSuccess carries a single
             * page.
             */
            data class FirstPageSuccess(val feed: PagedList<FeedEvent>) : DataEvent

            data class NextPageSuccess(val feed: PagedList.Page<FeedEvent>) : DataEvent

            /**
             * Failures carry a readable message string rather than the throwable.
             */
            data class Failure(val cause: String) : DataEvent
        }
    }

    sealed interface CylaNiaEffect {
        data class ShowGeneralError(
            val message: String,
        ) : CylaNiaEffect
    }
}

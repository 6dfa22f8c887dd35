/*
 * Declares the contract for the reviews screen view model: its state, the events it handles, and
 * two kinds of one-off effects. User actions arrive as UiEvents and load results as DataEvents,
 * and subclasses supply the reducer and the loading.
 */
package reviews

import app.viewmodel.BaseViewModel
import app.doctor.model.DoctorPublishedReviewModel
import app.network2.PagedList
import app.review.ReviewUiState

abstract class ReviewsViewModel(initialState: ReviewsState) : BaseViewModel<
        ReviewsState,
        ReviewsViewModel.Event,
        ReviewsViewModel.ScreenEffect,
        ReviewsViewModel.Effect>(initialState) {

    sealed interface Event {
        sealed interface UiEvent : Event {
            data object OnBottomListReached : UiEvent
            data object OnRetryClicked : UiEvent
            data object OnBackClicked : UiEvent
            data class OnReviewClicked(val review: ReviewUiState.Review) : UiEvent
        }

        sealed interface DataEvent : Event {
            /**
             * Carries the whole paged list, from which later pages are loaded.
             */
            data class FirstPageSuccess(val reviews: PagedList<DoctorPublishedReviewModel>) :
                DataEvent

            data class NextPageSuccess(val reviews: PagedList.Page<DoctorPublishedReviewModel>) :
                DataEvent

            /**
             * Holds a readable message rather than the raw error.
             */
            data class Failure(val cause: String) : DataEvent
        }
    }

    sealed interface ScreenEffect {
        data class ShowGeneralError(val cause: String) : ScreenEffect
    }

    sealed interface Effect {
        data class ShowReviewDetails(val review: ReviewUiState.Review) : Effect
    }
}

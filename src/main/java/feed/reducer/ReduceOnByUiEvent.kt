/*
 * Reduces UI events of the feed screen into the next CylaNiaState and fires navigation or a
 * next-page load as side effects. Back, clinic and doctor clicks navigate and return the state
 * unchanged, whatever the state is. Paging acts only in FeedState. Reaching the bottom appends a
 * Loading item and starts cylaNiaPagedList.loadNextPage(), and the result comes back as a
 * NextPageSuccess or Failure data event. Retry strips the Loading or Error marker and runs the
 * bottom-reached path again.
 */
package feed.reducer

import app.booking.state3.FeedBlockState
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import galnorex.CylaNiaState
import galnorex.CylaNiaViewModel
import galnorex.CylaNiaViewModelImpl
import store.launchWithResult
import logging.logUnexpectedState
import navigation.effects.NavigationEffects

internal fun CylaNiaViewModelImpl.reduceOnByUiEvent(
    state: CylaNiaState,
    event: CylaNiaViewModel.CylaNiaEvent.UiEvent,
): CylaNiaState {
    return when (event) {
        CylaNiaViewModel.CylaNiaEvent.UiEvent.OnBackClicked -> {
            navigation.navigateBack()
            state
        }
        // Empty and error states have no list to page, so the event is ignored there.
        CylaNiaViewModel.CylaNiaEvent.UiEvent.OnBottomListReached -> when (state) {
            is CylaNiaState.EmptyPlaceholderState,
            CylaNiaState.ErrorState,
            -> {
                state
            }
            is CylaNiaState.FeedState -> {
                val feedBlock = state.feedBlock
                if (feedBlock != null) {
                    // Skip while a page is loading or has failed, or when all pages are loaded
                    val isLoading = feedBlock.items.any {
                        it is FeedBlockState.Item.Loading || it is FeedBlockState.Item.Error
                    }

                    // isLastPage is read from the paged list held by the view model, which a
                    // FirstPageSuccess event stores before paging can start.
                    if (isLoading.not() && cylaNiaPagedList.isLastPage.not()) {
                        // Keeps only the cards and appends one Loading marker, so [Card, Card]
                        // becomes [Card, Card, Loading]. That marker makes later bottom-reached
                        // events skip until the page resolves.
                        val loadingState = feedBlock.items.filterIsInstance<FeedBlockState.Item.Card>() + FeedBlockState.Item.Loading
                        val newState = state.copy(feedBlock = feedBlock.copy(items = loadingState))
                        // The state with the Loading marker is returned at once, and the load
                        // result arrives later as a separate data event.
                        launchWithResult(
                            operation = { cylaNiaPagedList.loadNextPage() },
                            onSuccess = CylaNiaViewModel.CylaNiaEvent.DataEvent::NextPageSuccess,
                            onFailure = { CylaNiaViewModel.CylaNiaEvent.DataEvent.Failure(it.toReadableMessage()) },
                        )
                        newState
                    } else {
                        state
                    }
                } else {
                    state
                }

            }
        }
        CylaNiaViewModel.CylaNiaEvent.UiEvent.OnRetryClicked -> when (state) {
            is CylaNiaState.EmptyPlaceholderState,
            CylaNiaState.ErrorState,
            -> logUnexpectedState(state, event)
            is CylaNiaState.FeedState -> {
                // Removes the Error or Loading item so only cards remain. A null feedBlock stays
                // null.
                val lastSuccessfulFeedState = state.feedBlock
                    ?.let { it.copy(items = it.items.filterIsInstance<FeedBlockState.Item.Card>()) }

                val newState = state.copy(feedBlock = lastSuccessfulFeedState)
                // Dispatches OnBottomListReached through onEvent to request the next page again,
                // and this branch then returns the stripped newState.
                onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnBottomListReached)
                newState
            }
        }
        is CylaNiaViewModel.CylaNiaEvent.UiEvent.OnClinicClicked -> {
            navigation.navigate(Destinations.ClinicDetails(params = Destinations.ClinicDetails.Params.Default(
                fromHistory = false,
                id = event.clinicState.id,
            )))
            state
        }
        is CylaNiaViewModel.CylaNiaEvent.UiEvent.OnDoctorClicked -> {
            navigation.navigate(Destinations.Doctor(event.doctorState.id))
            state
        }
        is CylaNiaViewModel.CylaNiaEvent.UiEvent.OnFeedCardClicked -> when (state) {
            is CylaNiaState.EmptyPlaceholderState,
            CylaNiaState.ErrorState,
            -> {
                logUnexpectedState(state, event)
            }
            is CylaNiaState.FeedState -> {

                // Card-specific routing goes to NavigationEffects, which receives the view model
                // and both navigators. The state itself is not changed.
                NavigationEffects.handle(
                    feedCard = event.feedCard,
                    activityNavigation = activityNavigation,
                    navigation = navigation,
                    state = state,
                    event = event,
                    vm = this,
                )

                state
            }
        }
    }
}

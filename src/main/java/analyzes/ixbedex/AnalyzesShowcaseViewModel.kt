/*
 * Declares the cart screen store's contract on BaseStore2: three state shapes, the events it
 * accepts and the one-shot effects it emits, with the reducing left to subclasses. Results of
 * loads are nested in Event, and the user's actions are top-level declarations implementing that
 * same interface, so both arrive through one dispatch type. Several events also delegate
 * SharedElementHolder, so a screen can attach a shared element to the event that starts a
 * transition.
 */
package analyzes.ixbedex

import analysis.models.CheckAvailabilityResultModel
import app.clinic.SubwayModel2
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import app.store.BaseStore2
import app.ui.state.CtaButtonState
import cart.AnalyzesRepository
import cart.OrderCheck
import order.OrderDetails

/** The cart screen's store: the goods with their availability, the location and the order button. */
abstract class AnalyzesShowcaseViewModel(
    initialState: State,
) : BaseStore2<AnalyzesShowcaseViewModel.State, AnalyzesShowcaseViewModel.Event, AnalyzesShowcaseViewModel.Effect>(initialState) {

    /**
     * Empty and Failed are objects with no data, so nothing of a shown list survives a switch to
     * either of them.
     */
    sealed interface State {

        /**
         * Items and the order button's state sit in one value, so both change together in a single
         * state update.
         */
        data class GoodsList(
            val isLoaded: Boolean,
            val listItems: List<AnalyzesShowcaseActions>,
            val buttonState: CtaButtonState,
        ) : State

        object Empty : State

        object Failed : State
    }

    /** The screen's actions are the top-level classes beside this one; these come from loads. */
    sealed interface Event : Action {

        /**
         * The location selector's whole state is forwarded, wrapped, rather than copied field by
         * field into this store.
         */
        data class OnLocationSelectorStateUpdated(val state: AddressSelectionContract.State) : Event

        data class OnAvailabilityLoaded(val result: CheckAvailabilityResultModel) : Event

        object OnError : Event

        /**
         * The delegate expression runs once per constructed event, so each OnOrderPlaced gets its
         * own holder. Data class equality compares only details and ignores the holder.
         */
        data class OnOrderPlaced(val details: OrderDetails) : Event, SharedElementHolder by createSharedElementHolder()

        data class OnFailedToPlaceOrder(val message: String) : Event

        /**
         * Holds the analyses ids, the desired location and the check's required data together, so
         * a handler has the order's inputs without reading state.
         */
        data class OnPersonalDataRequired(
            val analysesIds: List<Long>,
            val desiredLocation: AnalyzesRepository.DesiredLocation,
            val orderInfo: OrderCheck.RequiredData,
        ) : Event, SharedElementHolder by createSharedElementHolder()

        /**
         * The ids are a Set, so a duplicate id in an update counts once.
         */
        data class OnCartUpdated(val updatedIds: Set<Long>) : Event
    }

    sealed interface Effect {

        /**
         * selectedSubwayId is null when no subway is chosen yet.
         */
        data class OpenSubwayPicker(val subways: List<SubwayModel2>, val selectedSubwayId: Long?) : Effect

        data class OpenClinicSelection(val args: ClinicPickerArgs) : Effect

        data class ShowError(val message: String) : Effect
    }
}

/**
 * Wraps the location selector's own events so they can be dispatched to this store.
 */
data class LocationSelectorEventAction(val event: AddressSelectionContract.Event) : AnalyzesShowcaseViewModel.Event

object OnSubwayClicked : AnalyzesShowcaseViewModel.Event

object OnClinicClicked : AnalyzesShowcaseViewModel.Event

/**
 * An object that delegates SharedElementHolder has one holder, shared by every dispatch of it.
 * Data-class events such as OnGoodsClicked get a new holder per instance.
 */
object OnShowClinicsClicked : AnalyzesShowcaseViewModel.Event, SharedElementHolder by createSharedElementHolder()

object PlaceOrder : AnalyzesShowcaseViewModel.Event, SharedElementHolder by createSharedElementHolder()

object ScreenClosed : AnalyzesShowcaseViewModel.Event

object OnClearCartClicked : AnalyzesShowcaseViewModel.Event

object OnRetryRequested : AnalyzesShowcaseViewModel.Event

data class OnGoodsClicked(
    val goods: AnalyzesShowcaseActions.AnalysisItem,
) : AnalyzesShowcaseViewModel.Event, SharedElementHolder by createSharedElementHolder()

/*
 * Declares the state and event types for a store that steps through choosing an address: the
 * selector moves among subway, clinic, home address and completed stages. User input and button
 * clicks come in as UiEvent subtypes. Cart updates, loaded subways and errors are separate Event
 * subtypes outside UiEvent. Implementations also expose the subway list and take a coroutine scope
 * through bind.
 */
package analyzes.ixbedex

import app.clinic.SubwayModel2
import ov.Store
import kotlinx.coroutines.CoroutineScope

interface AddressSelectionContract : Store<AddressSelectionContract.State, AddressSelectionContract.Event> {

    fun subways(): List<SubwayModel2>

    fun bind(scope: CoroutineScope)

    data class State(
        val areTabsVisible: Boolean,
        val selectorState: SelectorState
    )

    sealed interface SelectorState {

        object AtSubway : SelectorState

        data class AtClinic(
            val subway: Selection,
            val clinic: Selection,
            val canProceed: Boolean
        ) : SelectorState

        data class AtHome(
            val address: String,
            val flat: String,
            val comment: String,
            val canProceed: Boolean
        ) : SelectorState

        object Completed : SelectorState
    }

    /**
     * A chosen item carries its id and display text. Unselected and NoneSelected are two distinct
     * objects for having no choice, so they never compare equal.
     */
    sealed interface Selection {

        data class Selected(val id: Long, val text: String) : Selection

        object Unselected : Selection

        object NoneSelected : Selection
    }

    sealed interface Event {

        sealed interface UiEvent : Event {

            data class OnSubwaySelected(val subwayId: Long) : UiEvent

            data class OnHomeAddressUpdated(val text: String) : UiEvent

            data class OnHomeFlatUpdated(val text: String) : UiEvent

            data class OnCommentUpdated(val text: String) : UiEvent

            /**
             * Along with its id, the clinic event carries the clinic's address and the ids of its
             * subways.
             */
            data class OnClinicSelected(
                val clinicId: Long,
                val clinicAddress: String,
                val subwayIds: List<Long>
            ) : UiEvent

            object OnPreviousClicked : UiEvent

            object OnNextClicked : UiEvent

            object OnBackClicked : UiEvent

            object OnConfirmClicked : UiEvent
        }

        data class OnCartUpdated(val analyzesIds: List<Long>) : Event

        data class OnSubwaysLoaded(val subways: List<SubwayModel2>) : Event

        /**
         * OnError is a plain class, not a data class, so two instances compare by identity, not by
         * their cause.
         */
        class OnError(val cause: Throwable) : Event
    }
}

package mb0

import app.store.BaseStore2

/** The anamnesis of a health plan: its diagnoses and risk factors, as the goals screen passed them. */
abstract class AnamnesisDetailsViewModel(initialState: AnamnesisDetailsState) :
    BaseStore2<AnamnesisDetailsState, AnamnesisDetailsViewModel.Event, AnamnesisDetailsViewModel.AnamnesisDetailsEvent>(initialState) {

    sealed interface Event {
        data object BackClicked : Event
    }

    /** The screen's effects: it has none yet. */
    sealed interface AnamnesisDetailsEvent
}

sealed interface AnamnesisDetailsState {
    data class Content(val diagnoses: List<String>, val riskFactors: List<String>) : AnamnesisDetailsState
}

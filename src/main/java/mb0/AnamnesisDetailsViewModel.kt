package mb0

import app.store.BaseStore2

/** The anamnesis of a health plan: its diagnoses and risk factors, as the goals screen passed them. */
abstract class AnamnesisDetailsViewModel(initialState: AnamnesisDetailsState) :
    BaseStore2<AnamnesisDetailsState, AnamnesisDetailsViewModel.Event, Nothing>(initialState) {

    sealed interface Event {
        data object BackClicked : Event
    }
}

sealed interface AnamnesisDetailsState {
    data class Details(val diagnoses: List<String>, val riskFactors: List<String>) : AnamnesisDetailsState
}

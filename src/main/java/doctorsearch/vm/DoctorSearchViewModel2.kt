package doctorsearch.vm

import store.BaseEventChannel

/**
 * Store view model over OnFilterApplied that is both an event listener and a state source.
 */
class DoctorSearchViewModel2: BaseEventChannel<OnFilterApplied>(),
    DoctorSearchEventListener, DoctorSearchStateListener {
}

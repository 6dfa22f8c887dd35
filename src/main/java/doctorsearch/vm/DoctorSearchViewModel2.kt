package doctorsearch.vm

import store.BaseStoreViewModel

/**
 * Store view model over FilterSelection that is both an event listener and a state source.
 */
class DoctorSearchViewModel2: BaseStoreViewModel<FilterSelection>(),
    DoctorSearchEventListener, DoctorSearchStateListener {
}

package city.search2

import app.store.BaseStore

/**
 * A single object serves as the listener the view model dispatches to and as the event source.
 */
class CitySearchEventBus :
    BaseStore<CitySearchUiEvent>(),
    CitySearchEventListener,
    CitySearchEventSource

/*
 * Combines the base event channel with the city search listener and source roles.
 */
package city.search2

import store.BaseEventChannel

class CitySearchEventBus :
    BaseEventChannel<CitySearchUiEvent>(),
    CitySearchEventListener,
    CitySearchEventSource

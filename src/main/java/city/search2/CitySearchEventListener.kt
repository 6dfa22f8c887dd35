package city.search2

import events2.EventListener

interface CitySearchEventListener : EventListener<CitySearchUiEvent> {
    /**
     * The view model passes CitySearchUiEvent values.
     */
    override fun onEvent(uiEvent: CitySearchUiEvent)
}

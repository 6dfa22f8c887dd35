package city.search2

import events2.EventListener

interface CitySearchEventListener : EventListener {
    /**
     * The payload is typed Any. The view model passes CitySearchUiEvent values.
     */
    override fun onEvent(uiEvent: Any)
}

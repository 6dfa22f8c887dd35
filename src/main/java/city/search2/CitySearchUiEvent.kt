package city.search2

import me.ondoc.data.models.CityModel

/**
 * Sent to the listener: OnSkipped on Skip, OnCitySelected on ConfirmSelection.
 */
sealed interface CitySearchUiEvent {
    data object OnSkipped: CitySearchUiEvent
    data class OnCitySelected(val city: CityModel): CitySearchUiEvent
}

/*
 * Lists the two outcomes sent to listeners: skipping, or choosing a city.
 */
package city.search2

import app.clinic.CityModel2

sealed interface CitySearchUiEvent {
    data object OnSkipped: CitySearchUiEvent
    data class OnCitySelected(val city: CityModel2): CitySearchUiEvent
}

/*
 * Declares a provider of city search UI events as its own type.
 */
package city.search2

import events2.EventSourceProvider

interface CitySearchEventSource : EventSourceProvider<CitySearchUiEvent>

/*
 * Koin module for city search: a factory that builds a new view model from two positional
 * parameters on every request, and one shared event bus registered under both its listener and
 * source types.
 */
package pdfviewer.di

import city.search2.CitySearchBaseViewModel
import city.search2.CitySearchEventBus
import city.search2.CitySearchEventListener
import city.search2.CitySearchEventSource
import city.search2.CitySearchViewModelImpl
import org.koin.dsl.binds
import org.koin.dsl.module

val module = module {
    // The first parameter becomes defaultSelectedCityId and the second the mode; requestLimit is
    // fixed at 20.
    factory<CitySearchBaseViewModel> { (healthFacilityCode: Long, mode: CitySearchBaseViewModel.Mode) ->
        CitySearchViewModelImpl(
            defaultSelectedCityId = healthFacilityCode,
            mode = mode,
            requestLimit = 20,
            citiesInteractor = get(),
            citySelectionEventsDispatcher = get()
        )
    }
    // single keeps one bus, so listener and source lookups resolve to the same object.
    single { CitySearchEventBus() } binds arrayOf(CitySearchEventListener::class, CitySearchEventSource::class)
}

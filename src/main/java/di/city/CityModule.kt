package di.city

import app.location.city.FindCityByCoordinatesUseCase
import app.location.city.FindCityByCoordinatesUseCaseImpl
import city.search.CitySearchSource
import city.search.CitySearchSourceImpl
import me.ondoc.patient.libs.network.city.data.LegacyCityEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * single makes Koin create the endpoint once from the shared Retrofit.
 */
val CityModule = module {
    single { get<Retrofit>().create(LegacyCityEndpoints::class.java) }
    factory<FindCityByCoordinatesUseCase> { FindCityByCoordinatesUseCaseImpl(get()) }
    // The city search and the analyses filter page through cities and ask the default city.
    factory<CitySearchSource> { CitySearchSourceImpl(get(), get(), get()) }
}

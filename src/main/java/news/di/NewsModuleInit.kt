/*
 * Registers the news feature's dependencies. There is one Retrofit-backed NewsEndpoints, new
 * use-case instances on every lookup, and a details view model that takes the news id as a
 * parameter and resolves its other collaborators from the container. It is written as a function
 * object so it can be passed directly as a module declaration.
 */
package news.di

import me.ondoc.patient.libs.network.news.data.NewsEndpoints
import app.di11.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.media.NewsViewModelImpl
import app.navigation.destinations.Destinations
import app.news.state.NewsDetailsViewModel
import app.news.usecase.FetchClinicsUseCase
import app.news.usecase.FetchClinicsUseCaseImpl
import app.news.usecase.FetchNewsUseCase
import app.news.usecase.FetchNewsUseCaseImpl
import app.news.usecase.ToggleLikesUseCase
import app.news.usecase.ToggleLikesUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel

object NewsModuleInit : (Module) -> Unit {
    override fun invoke(it: Module) {
        // Single means one endpoints instance per container, built by definition on first request.
        it.single<NewsEndpoints>(definition = definition)
        // Factory builds a new use case on each get.
        it.factory<FetchNewsUseCase> { FetchNewsUseCaseImpl(get(), get()) }
        it.factory<FetchClinicsUseCase> { FetchClinicsUseCaseImpl(get()) }
        it.factory<ToggleLikesUseCase> { ToggleLikesUseCaseImpl(get()) }
        // The news details screen passes the news session id as the first parameter.
        it.viewModel<NewsDetailsViewModel> { (newsId: Long) ->
            NewsViewModelImpl(
                newsSessionId = newsId,
                baseUrl = get(),
                fetchNews = get(),
                fetchClinics = get(),
                toggleLikes = get(),
                navigation = get(qualifier = Destinations.PaymentScope.scopeQualifier()),
                activityNavigation = get(),
            )
        }
    }

    /**
     * Needs a Retrofit binding elsewhere in the container, or the lookup fails. The parameters
     * holder is ignored.
     */
    private val definition: (Scope, ParametersHolder) -> NewsEndpoints =
        { scope, _ -> scope.get<Retrofit>().create(NewsEndpoints::class.java) }
}

package app.di.emc

import app.documents.usecase.DocumentRecyclerViewOnEventUseCase
import app.documents.usecase.DocumentRecyclerViewOnEventUseCaseImpl
import app.examinations.conclusion.ConclusionViewModel
import app.examinations.conclusion.DownloadImageViewModelImpl
import app.examinations.externaldata.ExternalDataSource
import app.examinations.externaldata.ExternalDataSourceImpl
import app.home.state.DashboardViewModel
import app.home.state.EmcStartViewModelImpl
import app.navigation.destinations.Destinations
import domain.ConclusionInteractor
import domain.ConclusionInteractorImpl
import galnorex.CylaNiaViewModel
import galnorex.CylaNiaViewModelImpl
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import retrofit2.Retrofit

internal object EmcModuleHolder {
    val module = org.koin.dsl.module {
        // Each endpoint interface gets its own singleton proxy from the shared Retrofit instance.
        single { get<Retrofit>().create(EmcEndpoints::class.java) }
        single { get<Retrofit>().create(EmcFinanceEndpoints::class.java) }
        single { get<Retrofit>().create(EmcStartScreenEndpoints::class.java) }
        // The profile screen's membership status.
        viewModel { config.ConfigModule(get(), get()) }
        // The examination screen's two view models, each for the medical record id it is given.
        factory<ExternalDataSource> { ExternalDataSourceImpl(get()) }
        factory<ConclusionInteractor> { ConclusionInteractorImpl(get()) }
        viewModel { (medicalDataId: Long) -> DownloadImageViewModelImpl(get(), get(), medicalDataId) }
        viewModel { (medicalDataId: Long) -> ConclusionViewModel(get(), get(), medicalDataId) }
        // One documents' use case for the whole app, so the state it keeps outlives the screens.
        single<DocumentRecyclerViewOnEventUseCase> { DocumentRecyclerViewOnEventUseCaseImpl() }
        // The EMC start (home) screen's view model, which the screen asks for as DashboardViewModel.
        viewModel<DashboardViewModel> {
            EmcStartViewModelImpl(
                get(), get(Destinations.qualifier), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // The archived feed (CylaNia) screen's view model, which the screen asks for as CylaNiaViewModel.
        viewModel<CylaNiaViewModel> {
            CylaNiaViewModelImpl(get(), get(), get(), get(Destinations.qualifier), get(), get(), get())
        }
    }
}

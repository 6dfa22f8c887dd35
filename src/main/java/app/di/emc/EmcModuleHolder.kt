package app.di.emc

import app.documents.usecase.DocumentRecyclerViewOnEventUseCase
import app.documents.usecase.DocumentRecyclerViewOnEventUseCaseImpl
import app.examinations.conclusion.ConclusionViewModel
import app.examinations.conclusion.DownloadImageViewModelImpl
import app.examinations.externaldata.ExternalDataSource
import app.examinations.externaldata.ExternalDataSourceImpl
import app.home.state.DashboardViewModel
import app.home.state.EmcStartViewModelImpl
import doctor.onduty.DoctorOnDutyEventHandler
import doctor.onduty.DoctorOnDutyStateHolder
import doctor.onduty.DoctorOnDutyStateStore
import emc.finances.FetchFinancesSummary
import emc.finances.FetchFinancesSummaryImpl
import emc.health.domain.ArchiveFeedUseCase
import emc.health.domain.ArchiveFeedUseCaseImpl
import emc.health.domain.FetchFeedItemsUseCase
import emc.health.domain.FetchFeedUseCase
import emc.health.domain.FetchFeedUseCaseImpl
import emc.health.domain.FetchNewsAndMarketingUseCase
import emc.health.domain.FetchNewsAndMarketingUseCaseImpl
import emc.health.domain.FetchStoriesUseCaseImpl
import emc.health.domain.FetchWidgetsUseCase
import emc.health.domain.FetchWidgetsUseCaseImpl
import emc.health.domain.HideFeedUseCase
import emc.health.domain.HideFeedUseCaseImpl
import domain.ConclusionInteractor
import domain.ConclusionInteractorImpl
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import org.koin.dsl.binds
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
        // The EMC start (home) screen's use cases.
        factory<FetchFinancesSummary> { FetchFinancesSummaryImpl(get()) }
        factory<FetchFeedUseCase> { FetchFeedUseCaseImpl(get()) }
        factory<HideFeedUseCase> { HideFeedUseCaseImpl(get()) }
        factory<ArchiveFeedUseCase> { ArchiveFeedUseCaseImpl(get()) }
        factory<FetchWidgetsUseCase> { FetchWidgetsUseCaseImpl(get()) }
        factory<FetchNewsAndMarketingUseCase> { FetchNewsAndMarketingUseCaseImpl(get()) }
        factory<FetchFeedItemsUseCase> { FetchStoriesUseCaseImpl(get(), get()) }
        // One doctor-on-duty channel: the view model sends into it and the screen reads the same one.
        single { DoctorOnDutyStateHolder() } binds arrayOf(DoctorOnDutyEventHandler::class, DoctorOnDutyStateStore::class)
        // The EMC start (home) screen's view model, which the screen asks for as DashboardViewModel.
        viewModel<DashboardViewModel> {
            EmcStartViewModelImpl(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
    }
}
